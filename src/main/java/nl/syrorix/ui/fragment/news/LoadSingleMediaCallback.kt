/*
 * Handles a media response for an article. When the response is present, it merges the response's
 * media links into the article data. Then, on the UI thread, it builds the audio and single-image
 * blocks from that result and swaps the loading shimmer for the toolbar glow. A null response
 * changes no views.
 */
package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.ParserHelper
import nl.syrorix.webservice.model.ArticleDetailMediaResponse
import nl.syrorix.webservice.model.ArticleDetailResponse

internal class LoadSingleMediaCallback(private val data: ArticleDetailResponse.Data, val fragment: NewsDetailFragment) :
        (ArticleDetailMediaResponse?, Int?) -> Unit {
    override fun invoke(response: ArticleDetailMediaResponse?, code: Int?) {
        if (response != null) {
            // The same result feeds both blocks, so it is computed once here, off the UI thread.
            val total = ParserHelper.addMediaLinks(response, data)
            val activity = fragment.activity
            activity?.runOnUiThread {
                fragment.audioBlock(total)
                fragment.imageBlockSingle(total)
                // Nullable lookups skip a view that the layout lacks instead of throwing.
                fragment.requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerView)
                        ?.stopAndHide()
                fragment.requireView().findViewById<RelativeLayout?>(R.id.toolBarGlow)
                        ?.show()
            }
        }
    }
}
