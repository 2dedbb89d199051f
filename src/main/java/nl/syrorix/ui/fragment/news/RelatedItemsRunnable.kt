/*
 * Fills the related-articles block on the UI thread. It sets the "show more" label and passes the
 * response items, which may be null, to the fragment's relatedItems along with the
 * blockRelatedView container.
 */
package nl.syrorix.ui.fragment.news

import android.widget.LinearLayout
import android.widget.TextView
import nl.syrorix.R
import nl.syrorix.webservice.model.ArticleResponse

internal class RelatedItemsRunnable(
    private val callback: LikeDataCallback,
    private val response: ArticleResponse
) :
    Runnable {
    override fun run() {
        callback.fragment.requireView().findViewById<TextView>(R.id.tvLoadMoreRelated).text =
            callback.fragment.getString(R.string.ArticleDetailRelatedCellShowMore)

        callback.fragment.relatedItems(
            response.data?.items,
            callback.fragment.requireView().findViewById<LinearLayout>(R.id.blockRelatedView),
            null,
            false
        )
    }

}
