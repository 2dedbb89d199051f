/*
 * Callback pair through which a web request hands back its response text.
 */
package gallero.fournet.com.gallero.connection.Base;

public interface OnFinishedListener {
     void onSuccess(String response);
     void onFail(String response);
}
