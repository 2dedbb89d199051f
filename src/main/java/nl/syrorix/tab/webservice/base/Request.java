package nl.syrorix.tab.webservice.base;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import nl.syrorix.tab.webservice.base.errors.InvalidUsernameAuthorizationCredentialsException;

import org.json.JSONObject;

/**
 * Base request that expects a JSON response. The body is the raw bytes given to setHTTPBody, not a
 * JSON object.
 */
public abstract class Request extends JsonObjectRequest {

    protected HashMap<String, String> headers = new HashMap<>();
    /**
     * Stays empty until setHTTPBody is called.
     */
    private byte[] bodyBytes = new byte[0];

    public Request(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies the parent headers so they are not changed. Subclass headers are added last, so
        // they override parent headers with the same name.
        HashMap<String, String> parentHeaders = new HashMap<>(super.getHeaders());
        parentHeaders.putAll(getRequestHeaders());
        return parentHeaders;
    }

    protected abstract Map<String, String> getRequestHeaders();

    @Override
    public byte[] getBody() {
        return bodyBytes;
    }

    /**
     * Set plain text HTTP Basic Authorization credentials.
     * The credentials are only Base64 encoded; no hashing or encryption is applied.
     *
     * @param username      The HTTP basic Auth username. May not contain a colon
     * @param unencrypted   The HTTP basic Auth password. Un-encrypted and un-encoded.
     * @throws UnsupportedEncodingException Thrown if the UTF-8 charset is not supported
     * @throws InvalidUsernameAuthorizationCredentialsException Thrown if usernames are invalid
     */
    public void setAuthorizationCredentials(String username, String unencrypted)
            throws UnsupportedEncodingException, InvalidUsernameAuthorizationCredentialsException {

        // Basic auth splits user and password at the first colon, so a colon in the username would
        // split the credentials in the wrong place.
        if (username.contains(":")) {
            throw new InvalidUsernameAuthorizationCredentialsException(username);
        }

        String auth = username + ":" + unencrypted;
        byte[] authByte = auth.getBytes("UTF-8");
        // Base64.DEFAULT wraps long output and ends it with a newline. addHeader strips "\n" so
        // the header value stays on one line.
        String encoded = Base64.encodeToString(authByte, Base64.DEFAULT);

        addHeader("authorization", "Basic " + encoded);

    }

    public void addHeader(String key, String value) {
        value = value.replace("\n", "");
        headers.put(key, value);
    }

    public void setHTTPBody(String httpBody) {
        // getBytes() without a charset uses the platform default charset.
        bodyBytes = httpBody.getBytes();
    }

}
