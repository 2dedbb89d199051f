package nl.syrorix.tab.webservice.base;

import java.util.HashMap;

/**
 * Callbacks from a Service. ANPService passes the parsed "data" map on success, and passes
 * transport, request-setup and parse errors to onServiceError.
 */
public interface ServiceListener {

    /**
     * When a service is completed, this method will be called. If the service returns raw data (not a parsed serialisation) it is encapsulated within the HashMap response.
     *
     * @param response
     */
    void onServiceCompleted(HashMap<String, Object> response);

    /**
     * When the service request is met with an error, this method will be called.
     *
     * @param throwable
     */
    void onServiceError(Throwable throwable);

}
