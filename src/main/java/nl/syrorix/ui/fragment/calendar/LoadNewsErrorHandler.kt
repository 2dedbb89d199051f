/*
 * Handles a failed article request: it clears the loading flag, then, on the UI thread, stops the
 * adapter's loading state and shows a placeholder or reports the error, depending on the error
 * type. It finishes by stopping the shimmer and the swipe refresh.
 */
package nl.syrorix.ui.fragment.calendar

import com.facebook.shimmer.ShimmerFrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.NoConnection
import nl.syrorix.ui.adapter.CalendarAdapter
import nl.syrorix.webservice.model.ErrorResponse

internal class LoadNewsErrorHandler(private val fragment: CalendarFragment,
                                    private val replace: Boolean) : (ErrorResponse) -> Unit {

    override fun invoke(error: ErrorResponse) {

        // The flag is reset before the UI work is posted, so a new request is not blocked while
        // that work waits to run.
        fragment.dataFromWebserviceIsLoading = false

        fragment.activity?.runOnUiThread {

            (fragment.recyclerViewAdapter as CalendarAdapter).stopLoading()
            // Without a connection, rows already shown stay visible, and the placeholder appears
            // only when the list is empty.
            if (error is NoConnection) {

                if (fragment.recyclerViewAdapter?.data?.size!! <= 0) fragment.noInternetPlaceHolder(R.string.NoInternetAlertTitle, R.string.NoInternetAlertDescription)

            } else {

                // For other errors, the placeholder replaces the content only on a full reload; a
                // failed next page keeps the list and only reports the error.
                if (replace) fragment.noInternetPlaceHolder(R.string.Error503AlertTitle, R.string.Error503AlertDescription)

                ErrorHelper.handleError(fragment.context, error)
            }

            // Both indicators are stopped on every error path.
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
        }
    }
}
