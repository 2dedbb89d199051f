/*
 * Sends a non-null query response to the UI thread for display; a null response does nothing, so
 * the loading overlay stays as it is.
 */
package nl.syrorix.ui.fragment.search

import nl.syrorix.webservice.model.QueryResponse

internal class LoadQueryResponseAction(internal val fragment: SearchFragment) : (QueryResponse?) -> Unit {

    override fun invoke(response: QueryResponse?) {
        if (response != null) {
            fragment.activity?.runOnUiThread(LoadedQueryRunnable(response, this))
        }
    }
}
