package nl.syrorix.tab.webservice.base;

import java.util.LinkedHashMap;

/**
 * This class enhances a LinkedHashMap giving it the possibility to serve as a container for request parameters.
 */
public class Parameters extends LinkedHashMap<String, Object> {

    /**
     * Selects where Service.request puts the entries: TYPE_BODY goes into the form body,
     * TYPE_QUERY into the URL query string.
     */
    public static final int TYPE_BODY  = 0;
    public static final int TYPE_QUERY = 1;
    /**
     * Defaults to the body. Any other value makes Service.request log an error and return null.
     */
    private int type = TYPE_BODY;

    public Parameters() {
        super();
    }

    public Parameters(int type) {
        super();
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
