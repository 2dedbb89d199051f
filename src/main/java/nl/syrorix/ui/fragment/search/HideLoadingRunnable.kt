/*
 * Hides the search fragment's loading overlay; LoadQueryErrorAction posts it to the UI thread
 * after a failed query.
 */
package nl.syrorix.ui.fragment.search

import android.widget.RelativeLayout

import nl.syrorix.R
import nl.syrorix.extensions.hide

internal class HideLoadingRunnable(private val listener: LoadQueryErrorAction) : Runnable {

    override fun run() {
        fun rlLoading() = listener.fragment.requireView().findViewById<RelativeLayout>(R.id.loading)

        rlLoading().hide()
    }
}
