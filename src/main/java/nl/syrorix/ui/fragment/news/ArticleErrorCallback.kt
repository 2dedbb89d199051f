/*
 * Moves an article load error onto the UI thread; it is dropped when the fragment has no activity.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.webservice.model.ErrorResponse

internal class ArticleErrorCallback(val fragment: NewsDetailFragment) :
    (ErrorResponse) -> Unit {
    override fun invoke(error: ErrorResponse) {
        fragment.activity?.runOnUiThread(ArticleErrorRunnable(this, error))

    }
}
