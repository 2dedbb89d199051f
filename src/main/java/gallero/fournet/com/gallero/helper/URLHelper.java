/*
 * Turns a string map into a form-encoded query string, encoding keys and values as UTF-8 in the
 * map's iteration order.
 */
package gallero.fournet.com.gallero.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class URLHelper {

    /**
     * Builds a query string "key=value&key=value" with URL-encoded values; a null value is sent
     * empty.
     */
    public static String generateUrlParams(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every entry but the first, so an empty map gives an empty
            // string and no trailing '&'.
            if (result.length() > 0) result.append('&');
            try {
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return result.toString();
    }
}
