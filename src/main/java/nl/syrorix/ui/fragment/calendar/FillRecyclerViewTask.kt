/*
 * Builds calendar rows from a page of articles on the async context's thread, then, on the UI
 * thread, puts them into the fragment's adapter and stops the refresh indicators. The replace flag
 * decides whether the page replaces the list or is appended to it.
 */
package nl.syrorix.ui.fragment.calendar

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.R
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.webservice.model.ArticleResponse
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class FillRecyclerViewTask constructor(private val fragment: CalendarFragment,
                                       private val data: List<ArticleResponse.Data.Item>,
                                       private val replace: Boolean) : (AnkoAsyncContext<CalendarFragment>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<CalendarFragment>) {

        // The rows are built before switching threads, so only the adapter changes and view
        // updates run on the UI thread.
        val articles = fragment.buildDateForCalendar(data)

        it.uiThread {

            // Clearing first makes a refresh replace the list instead of appending duplicates.
            if (replace) fragment.recyclerViewAdapter?.clear()

            fragment.recyclerViewAdapter?.addAll(articles)
            fragment.recyclerViewAdapter?.notifyDataSetChanged()

            // The shimmer is only stopped here when no date is selected.
            if (fragment.selectedDateToLoadData == null) fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false

            // After a replacement, the list is scrolled by one pixel.
            if (replace) fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollBy(0, 1)
        }
    }
}
