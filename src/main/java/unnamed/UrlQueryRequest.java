/*
 * Turns request data into a GET request whose URL is the endpoint URL plus a query string.
 * buildQuery encodes each parameter value as UTF-8 and joins the key=value pairs with ampersands.
 * buildRequest appends that string after a question mark, passes the headers through, and sends an
 * empty body with 5000 as the last argument.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlQueryRequest extends BaseRequest implements Converter {

    public UrlQueryRequest(ConnectionConfig connectionConfig,
                           String endpointName) {
        super(connectionConfig, endpointName);
    }

    @Override
    public HttpRequest buildRequest(RequestData requestData) {
        // An empty parameter map still leaves a trailing "?".
        String networkUrl = getUrl() + "?" + buildQuery(requestData.params);
        return new HttpRequest(HttpRequest.Method.GET, networkUrl, requestData.headers, "", 5000);
    }

    public final String buildQuery(Map<String, String> params) {
        List<String> enconderParams = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                // Only values are encoded; keys go in as given. For example, q mapped to "a b"
                // becomes q=a+b, since URLEncoder turns spaces into plus signs.
                enconderParams.add(param.getKey() + "="
                        + URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw ExceptionFactory
                        .create(e, ErrorCode.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }

        // Pairs follow the map's iteration order.
        return Strings.join("&", enconderParams);
    }
}
