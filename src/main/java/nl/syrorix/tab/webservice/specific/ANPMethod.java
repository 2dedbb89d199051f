/*
 * Endpoint paths appended to the service URL; ANPRequest maps them to HTTP methods.
 */
package nl.syrorix.tab.webservice.specific;

@SuppressWarnings("ALL")
public class ANPMethod {

    public static final String LOGOUT           = "/logout";
    public static final String SETTINGS_DEVICES = "/settings/devices";

}
