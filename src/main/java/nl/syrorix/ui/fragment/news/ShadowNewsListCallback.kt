/*
 * Reacts to newly arrived articles on the UI thread. When the list is scrolled to its very top,
 * the fragment merges the pending top articles straight into it. Otherwise it only updates the
 * indicator of available articles at the top.
 */
package nl.syrorix.ui.fragment.news

import androidx.recyclerview.widget.RecyclerView
import nl.syrorix.R
import nl.syrorix.webservice.model.ArticleResponse

internal class ShadowNewsListCallback(private val fragment: NewsFragment) : (ArrayList<ArticleResponse.Data.Item>) -> Unit {
    override fun invoke(newArticles: ArrayList<ArticleResponse.Data.Item>) {
        fragment.activity?.runOnUiThread {
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // A vertical scroll offset of 0 means the first row is fully at the top.
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                fragment.mergeTopShadowWithArticles()
            } else {
                fragment.updateAvailableArticlesInShadowIndicatorOnTop()
            }
        }
    }
}
