/*
 * Receives the media for one article, merges it with the article data through
 * ParserHelper.addMediaLinks and hands the result to the fragment's image block. It then ends the
 * loading shimmer and shows the toolbar glow on the UI thread.
 */
package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.ParserHelper
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse

internal class MediaCallback(private val data: ArticleDetailResponse.Data, val fragment: NewsDetailFragment) :
    (ArticleMediaRelatedResponse?, Int?) -> Unit {
    override fun invoke(response: ArticleMediaRelatedResponse?, code: Int?) {
        // A null response adds no images, but the shimmer is still stopped below.
        response?.let { fragment.blockImage(ParserHelper.addMediaLinks(it, data)) }
        fragment.activity?.runOnUiThread {
            // An answer after the page's view is gone has nothing to show.
            fragment.view ?: return@runOnUiThread
            // These lookups have no safe call, so both views must exist in the layout; the view
            // check above covers only a missing fragment view.
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
            fragment.requireView().findViewById<RelativeLayout>(R.id.toolBarGlow).show()
        }
    }
}
