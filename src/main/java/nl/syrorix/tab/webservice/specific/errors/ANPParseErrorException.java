/*
 * Raised by ANPParser for error replies, carrying either a message or the underlying JSON
 * exception.
 */
package nl.syrorix.tab.webservice.specific.errors;

public class ANPParseErrorException extends Exception {

    public ANPParseErrorException(String message) {
        super(message);
    }

    public ANPParseErrorException(Throwable e) {
        super(e);
    }
}
