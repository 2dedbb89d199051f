/*
 * Runs on the UI thread after an article loads: it stops the loading shimmer, fills the detail
 * views and hides both placeholders. The safe calls skip a missing view, but requireView still
 * throws without a view.
 */
package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.stopAndHide

internal class ArticleDetailRunnable(private val callback: ArticleDetailCallback) :
    Runnable {
    override fun run() {
        callback.fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
        callback.fragment.fillNewsDetail()

        callback.fragment.requireView().findViewById<RelativeLayout>(R.id.errorPlaceHolder)?.hide()
        callback.fragment.hidePlaceHolder()
    }
}
