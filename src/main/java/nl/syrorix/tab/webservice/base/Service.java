/*
 * Subclasses supply the base address by overriding getURL() and build their Volley request in the
 * abstract four-argument request method. The two-argument public request picks the body or query
 * slot from the Parameters type and delegates to it. Built requests go through addRequest onto the
 * instance's queue. Two static helpers convert between maps and URL-encoded key=value strings.
 */
package nl.syrorix.tab.webservice.base;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import nl.syrorix.App;

/**
 * Base for webservice clients. Each instance owns a Volley queue and keeps the listener of its
 * latest request.
 */
public abstract class Service {

    private static final String TAG = "Service";
    private RequestQueue requestQueue;

    protected ServiceListener serviceListener;

    protected Service() {
        // Needs the application context from App at construction, so a service cannot be created
        // before that context is available.
        requestQueue = Volley.newRequestQueue(App.Companion.getAppContext());
    }

    protected String getURL(String uri) {
        return getURL() + uri;
    }

    /**
     * Fallback that fails on purpose; every subclass must override it, or getURL(uri) throws.
     */
    protected String getURL() {
        throw new NullPointerException("No URL in Service specified.");
    }

    public Request request(String uri, Parameters parameters, ServiceListener serviceListener) {
        int type = parameters.getType();
        if(type == Parameters.TYPE_BODY) {
            return request(uri, parameters, null, serviceListener);
        } else if (parameters.getType() == Parameters.TYPE_QUERY) {
            return request(uri, null, parameters, serviceListener);
        } else  {
            Log.e(TAG, "Parameter type: " + type + " not implemented");
        }
        return null;
    }

    protected abstract Request request(String uri, HashMap<String, Object> httpBodyParameters, HashMap<String, Object> queryParameters, ServiceListener serviceListener);

    public void addRequest(Request request) {
        requestQueue.add(request);
    }

    /**
     * Joins entries in the map's iteration order, so a Parameters map keeps its insertion order;
     * e.g. {a="x y", b=null} gives "a=x+y&b=", since null becomes an empty value and URLEncoder
     * turns spaces into plus signs.
     */
    protected static String generateQueryString(Map<String, Object> params)
            throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append('&');
            }

            String val;

            if (entry.getValue() != null) {
                val = entry.getValue().toString();
            } else {
                val = "";
            }


            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append('=');
            result.append(URLEncoder.encode(val, "UTF-8"));

        }

        return result.toString();
    }

    // parse given query string to get all parameters as map
    public static Map<String, Object> getQueryStringMap(String queryString) {
        Map<String, Object> queryMap = new HashMap<>();

        String[] paramPairArray = queryString.split("&");
        for (String paramValueString : paramPairArray) {
            // The limit of 2 keeps any further '=' inside the value; a pair without '=' maps to an
            // empty string, and a repeated key keeps its last value.
            String param[] = paramValueString.split("=", 2);
            try {
                queryMap.put(URLDecoder.decode(param[0], "UTF-8"), param.length > 1 ? URLDecoder.decode(param[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        return queryMap;
    }

}
