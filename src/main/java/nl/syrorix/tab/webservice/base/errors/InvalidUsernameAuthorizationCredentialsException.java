/*
 * Rejects a Basic Auth username that holds a colon; the message echoes the name and suggests it
 * with colons removed, e.g. "a:b" becomes "ab".
 */
package nl.syrorix.tab.webservice.base.errors;

public class InvalidUsernameAuthorizationCredentialsException extends Exception {

    public InvalidUsernameAuthorizationCredentialsException(String username) {
        super(
                "Usernames for HTTP Basic Auth cannot contain a colon character: " + username + ".\n" +
                        "Instead you should use: " + username.replace(":", "")
        );
    }

}
