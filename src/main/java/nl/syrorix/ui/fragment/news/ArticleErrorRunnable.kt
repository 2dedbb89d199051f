/*
 * Shows an article load error on the UI thread, and what it shows depends on the kind of error.
 */
package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.NoConnection
import nl.syrorix.webservice.model.ErrorResponse

internal class ArticleErrorRunnable(
    private val callback: ArticleErrorCallback,
    private val error: ErrorResponse
) : Runnable {
    override fun run() {
        // A lost connection ends the shimmer and shows the in-page error placeholder. Any other
        // error goes to ErrorHelper with the fragment's context, which is null once the fragment
        // is detached.
        if (error is NoConnection) {
            callback.fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
            callback.fragment.requireView().findViewById<RelativeLayout>(R.id.errorPlaceHolder)?.show()
        } else
            ErrorHelper.handleError(callback.fragment.context, error)
    }
}
