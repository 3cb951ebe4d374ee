/*
 * Matches targets starting with the prefix; an empty prefix matches all.
 */
package unnamed;

public class PrefixMatcher implements StringMatcher{
    @Override
    public boolean matches(String target, String prefix) {
        return target.startsWith(prefix);
    }
}
