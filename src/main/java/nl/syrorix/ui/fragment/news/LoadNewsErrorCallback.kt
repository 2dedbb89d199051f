/*
 * Handles a failed article load. It clears the fragment's loading flag, then on the UI thread
 * stops the adapter's loading row and picks a placeholder by error kind. Last it stops the shimmer
 * and the pull-to-refresh spinner.
 */
package nl.syrorix.ui.fragment.news

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.R
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.NoConnection
import nl.syrorix.ui.adapter.NewsAdapter
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.ErrorResponse

internal class LoadNewsErrorCallback(
    private var newsAdapter: RecyclerViewAdapter<ArticleResponse.Data.Item>,
    private val fragment: NewsFragment,
    private val replace: Boolean
) :
    (ErrorResponse) -> Unit {
    override fun invoke(response: ErrorResponse) {
        // Reset before the UI work is posted, so the flag is cleared even when the activity is
        // gone and the posted block never runs.
        fragment.dataFromWebserviceIsLoading = false
        fragment.activity?.runOnUiThread {
            (fragment.recyclerViewAdapter as NewsAdapter).stopLoading()
            // A missing connection shows the no-internet placeholder only when the list holds no
            // items, so articles already on screen stay visible.
            if (response is NoConnection) {
                if ((fragment.recyclerViewAdapter?.data?.size
                        ?: throw NullPointerException()) <= 0
                )
                    fragment.noInternetPlaceHolder(
                        R.string.NoInternetAlertTitle,
                        R.string.NoInternetAlertDescription
                    )
            } else {
                // For other errors the error placeholder is shown only on a replacing load, while
                // ErrorHelper reports the error in every case.
                if (replace)
                    fragment.noInternetPlaceHolder(
                        R.string.Error503AlertTitle,
                        R.string.Error503AlertDescription
                    )
                ErrorHelper.handleError(fragment.context, response)
            }
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)
                ?.let {
                    it.stopAndHide()
                }

            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =
                false
        }
    }
}
