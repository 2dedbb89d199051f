/*
 * Fills the related-topic section of an article detail from a topic article response, on the UI
 * thread. The first response fixes the fragment's topicCount. That count then sets the header text
 * and decides whether the section is shown. The response's items go to fragment.relatedItems. The
 * load-more button appears only when the response holds a full batch of related articles.
 */
package nl.syrorix.ui.fragment.news

import android.widget.LinearLayout
import android.widget.TextView
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.ArticleResponse

internal class LoadTopicDataCallback(private val fragment: NewsDetailFragment) : (ArticleResponse) -> Unit
{
    override fun invoke(response: ArticleResponse)
    {
        val activity = fragment.activity
        activity?.runOnUiThread {
            // The count is set only once, so later responses keep the first total. A missing total
            // becomes 0, which hides the section.
            if (fragment.topicCount == null ) {
                fragment.topicCount = response.data?.totalCount ?: 0
            }

            fragment.requireView().findViewById<LinearLayout?>(R.id.blockDossier)?.show( (fragment.topicCount ?: 0) > 0)

            // The "%d" is replaced by hand, so a count of 12 puts 12 in its place.
            fragment.requireView().findViewById<TextView?>(R.id.tvDossierHeader)?.text = fragment.getString(R.string.ArticleDetailRelatedCellTopicCount).replace("%d", fragment.topicCount.toString())
            fragment.requireView().findViewById<TextView?>(R.id.tvLoadMoreDossier)?.text = fragment.getString(R.string.ArticleDetailRelatedCellShowMore)
            fragment.requireView().findViewById<LinearLayout?>(R.id.blockDossierView)?.let {
                val items = response.data?.items
                fragment.relatedItems(items, fragment.requireView().findViewById<LinearLayout>(R.id.blockDossierView), null, true)
            }

            // For example, with the setting at 5, five or more items show the button and four hide
            // it.
            fragment.requireView().findViewById<LinearLayout?>(R.id.btnLoadMoreDossier)?.show((response.data?.items?.size ?: 0) >= Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE)
        }
    }
}
