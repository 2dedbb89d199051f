/*
 * Wraps another ServiceListener so that ANPService can fetch Basic Auth credentials for a request,
 * and forwards completion and error callbacks unchanged to the wrapped listener. The constructors
 * store the credentials through CredentialsManager, and onServiceAuthentication reads them back
 * from there when the request is built, keyed by USERNAME and PASSWORD.
 */
package nl.syrorix.tab.webservice.specific.authentication;

import java.util.HashMap;

import nl.syrorix.tab.manager.CredentialsManager;
import nl.syrorix.tab.webservice.base.ServiceListener;

public class AuthenticationService implements AuthenticationServiceListener {

    private ServiceListener listener;

    public AuthenticationService(ServiceListener listener) {
        // Re-stores the credentials that CredentialsManager already returns, reusing them for this
        // request.
        this(listener, CredentialsManager.getUsername(), CredentialsManager.getPassword());
    }

    public AuthenticationService(ServiceListener listener, String username, String password) {
        super();
        this.listener = listener;
        CredentialsManager.setUsername(username);
        CredentialsManager.setPassword(password);
    }

    @Override
    public HashMap<String, String> onServiceAuthentication() {
        HashMap<String, String> authentication = new HashMap<>();

        authentication.put(USERNAME, CredentialsManager.getUsername());
        authentication.put(PASSWORD, CredentialsManager.getPassword());

        return authentication;
    }

    @Override
    public void onServiceCompleted(HashMap<String, Object> response) {
        listener.onServiceCompleted(response);
    }

    @Override
    public void onServiceError(Throwable throwable) {
        listener.onServiceError(throwable);
    }

}
