/*
 * Volley request for the ANP service, fixed to no response caching, a 60-second timeout with zero
 * retries, and a form-urlencoded Content-Type added to the shared header map on each header
 * lookup. getHTTPMethod picks the verb by exact path match: SETTINGS_DEVICES posts, while LOGOUT
 * and any other string, including a path with a query attached, use GET.
 */
package nl.syrorix.tab.webservice.specific;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nl.syrorix.tab.webservice.base.Request;

import org.json.JSONObject;

public class ANPRequest extends Request {

    public ANPRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Map<String, String> getRequestHeaders() {
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    protected static int getHTTPMethod(String method) {
        if (method.equals(ANPMethod.LOGOUT)){
             return Method.GET;
        } else if (method.equals(ANPMethod.SETTINGS_DEVICES)) {
            return Method.POST;
        }

        return Method.GET;
    }

}
