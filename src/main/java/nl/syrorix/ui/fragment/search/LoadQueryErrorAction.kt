/*
 * On a query error, posts HideLoadingRunnable to the UI thread; the error content itself is not
 * read.
 */
package nl.syrorix.ui.fragment.search

import nl.syrorix.webservice.model.ErrorResponse

internal class LoadQueryErrorAction(internal val fragment: SearchFragment) : (ErrorResponse) -> Unit {

    override fun invoke(error: ErrorResponse) {
        fragment.activity?.runOnUiThread(HideLoadingRunnable(this))
    }
}
