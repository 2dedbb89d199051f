/*
 * Application-wide client for the ANP service, created once in a static initializer and reached
 * through get(). request assembles the address from the service URL, the method path and an
 * encoded query, and encodes body parameters as a form string. It then picks the verb through
 * ANPRequest, attaches Basic credentials when the listener is an AuthenticationService, and queues
 * the request. Volley replies are parsed by ANPParser and delivered to the listener passed to that
 * call, while transport, encoding, credential and parse failures go to its onServiceError.
 */
package nl.syrorix.tab.webservice.specific;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import nl.syrorix.tab.webservice.base.Request;
import nl.syrorix.tab.webservice.base.Service;
import nl.syrorix.tab.webservice.base.ServiceListener;
import nl.syrorix.tab.webservice.specific.authentication.AuthenticationService;
import nl.syrorix.tab.webservice.specific.authentication.AuthenticationServiceListener;
import nl.syrorix.tab.webservice.specific.errors.ANPParseErrorException;

import org.json.JSONObject;

/**
 * Singleton, so the whole app shares one Volley queue; each request answers its own listener.
 */
public class ANPService extends Service {

    public static final String BASE_URL = "https://newsapi.example";
    private static final String TAG = "ANPService";
    private static final ANPService instance;

    static {
        instance = new ANPService();
    }

    public static ANPService get() {
        return instance;
    }

    @Override
    public Request request(String method, HashMap<String, Object> httpBodyParameters, HashMap<String, Object> queryParameters, ServiceListener serviceListener) {
        // Kept in the shared field, so it is overwritten by each new call; the callbacks
        // themselves use the parameter captured below.
        this.serviceListener = serviceListener;
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(getURL(method));

        if (queryParameters != null && queryParameters.size() > 0) {
            StringBuilder querySb = new StringBuilder();
            // A method path that already has a query part gets no second '?'.
            if (!method.contains("?")) {
                querySb.append("?");
            }

            try {
                querySb.append(generateQueryString(queryParameters));
            } catch (UnsupportedEncodingException e) {
                serviceListener.onServiceError(e);
            }

            urlSb.append(querySb);
        }

        // Left empty when there are no body parameters, so the request then sends a zero-length
        // body.
        String httpBodyString = "";

        if (httpBodyParameters != null && httpBodyParameters.size() > 0) {
            StringBuilder bodySb = new StringBuilder();
            try {
                bodySb.append(generateQueryString(httpBodyParameters));
            } catch (UnsupportedEncodingException e) {
                serviceListener.onServiceError(e);
            }
            httpBodyString = bodySb.toString();
        }

        ANPRequest request = new ANPRequest(ANPRequest.getHTTPMethod(method), urlSb.toString(), getResponseListener(serviceListener), getErrorListener(serviceListener));
        request.setHTTPBody(httpBodyString);

        // Exact class match: only AuthenticationService instances get an authorization header, not
        // subclasses or other AuthenticationServiceListener implementations.
        if (serviceListener.getClass().equals(AuthenticationService.class)) {
            Map<String, String> auth = ((AuthenticationServiceListener) serviceListener).onServiceAuthentication();

            String username = auth.get(AuthenticationServiceListener.USERNAME);
            String password = auth.get(AuthenticationServiceListener.PASSWORD);

            try {
                request.setAuthorizationCredentials(username, password);
            } catch (Exception e) {
                serviceListener.onServiceError(e);
            }
        }

        addRequest(request);
        return request;
    }

    /**
     * Parsing runs in Volley's response callback; a hasError reply or bad JSON reaches
     * onServiceError instead of onServiceCompleted.
     */
    private Response.Listener<JSONObject> getResponseListener(final ServiceListener serviceListener) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    HashMap<String, Object> parsedResult = ANPParser.parse(jsonObject);
                    serviceListener.onServiceCompleted(parsedResult);
                } catch (ANPParseErrorException e) {
                    serviceListener.onServiceError(e);
                }
            }
        };
    }

    private Response.ErrorListener getErrorListener(final ServiceListener serviceListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                serviceListener.onServiceError(volleyError);
            }
        };
    }

    /**
     * Overrides the throwing fallback in Service, so getURL(method) yields this address followed
     * by the method path.
     */
    @Override
    protected String getURL() {
        return "https://newsapi.example/services";
    }

}
