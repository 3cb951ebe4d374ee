/*
 * Contract turning one RequestData into a ConversionResult; implementations decide how.
 */
package unnamed;

public interface Converter {
    ConversionResult convert(RequestData requestDataInfo);
}
