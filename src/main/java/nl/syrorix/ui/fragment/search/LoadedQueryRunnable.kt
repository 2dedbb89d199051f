/*
 * Runs on the UI thread once a query has loaded: it hides the loading overlay first, then has the
 * fragment fill its fields from the response.
 */
package nl.syrorix.ui.fragment.search

import android.widget.RelativeLayout

import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.webservice.model.QueryResponse

internal class LoadedQueryRunnable(private val response: QueryResponse, private val listener: LoadQueryResponseAction) : Runnable {

    override fun run() {
        // requireView throws if the fragment's view is gone when this runs.
        fun rlLoading() = listener.fragment.requireView().findViewById<RelativeLayout>(R.id.loading)

        rlLoading().hide()
        listener.fragment.fillLoadedQuery(response)
    }
}
