/*
 * Moves the related-articles response onto the UI thread; nothing runs when the fragment has no
 * activity.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.webservice.model.ArticleResponse

internal class LikeDataCallback(val fragment: NewsDetailFragment) :
    (ArticleResponse) -> Unit {
    override fun invoke(response: ArticleResponse) {
        fragment.activity?.runOnUiThread(RelatedItemsRunnable(this, response))
    }
}
