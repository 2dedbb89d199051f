/*
 * Listener that also supplies credentials, returned as a map keyed by the USERNAME and PASSWORD
 * constants.
 */
package nl.syrorix.tab.webservice.specific.authentication;

import java.util.HashMap;

import nl.syrorix.tab.webservice.base.ServiceListener;

public interface AuthenticationServiceListener extends ServiceListener {

    String USERNAME = "username";
    String PASSWORD = "password";

    HashMap<String, String> onServiceAuthentication();

}
