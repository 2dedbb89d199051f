/*
 * Handles a successful article request. It passes the page to fillRecyclerView with the replace
 * flag, then, on the UI thread, updates the paging flags, sets up the empty-state placeholder and
 * calls getPositionByDate when a date is selected. The fragment's searchQuery decides both the
 * paging rule and the placeholder text.
 */
package nl.syrorix.ui.fragment.calendar

import android.view.View
import android.widget.TextView
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.ArticleResponse

internal class LoadNewsSuccessHandler(private val fragment: CalendarFragment,
                                      private val replace: Boolean) : (ArticleResponse) -> Unit {

    override fun invoke(response: ArticleResponse) {

        // If data or items is null, the page counts as empty.
        (response.data?.items ?: emptyList()).let {

            // fillRecyclerView receives the replace flag unchanged, so it decides whether this
            // page replaces or extends the list.
            fragment.fillRecyclerView(it, replace)

            fragment.activity?.runOnUiThread {

                if (fragment.searchQuery == null) {
                    // Without a search, paging stays open whatever the page size.
                    fragment.canLoadMorePageFromWebservice = true
                } else {
                    // Only a full page of search results can be followed by another page
                    fragment.canLoadMorePageFromWebservice = (response.data?.items?.size == Globals.APP_SETTING_NUMBER_OF_ARTICLE_PER_REQUEST)
                }

                // The flag is cleared only after canLoadMorePageFromWebservice is set.
                fragment.dataFromWebserviceIsLoading = false

                val recyclerViewData = fragment.recyclerViewAdapter?.data;

                // The empty state is used only when the adapter holds no rows and the new page is
                // empty too.
                if (recyclerViewData != null && recyclerViewData.isEmpty() && it.isEmpty()) {

                    if (fragment.searchQuery != null) {

                        val searchQuery = fragment.searchQuery

                        fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder).findViewById<TextView>(R.id.noDataTitle).text = fragment.getString(R.string.NoSearchResultCellTitle)

                        // The query prefix is stripped for display, so "queryText=concert" is
                        // shown as "concert"; the workspace title may be null.
                        fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder).findViewById<TextView>(R.id.noDataMessage).text = fragment.getString(
                                R.string.NoSearchResultCellDescription,
                                searchQuery?.replace("queryText=", ""),
                                fragment.workSpaceItem?.title
                        )

                    } else {

                        // For a plain load, the texts are filled in, but the visibility change
                        // below applies only to searches.
                        fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder).findViewById<TextView>(R.id.noDataTitle).text = fragment.getString(R.string.NewsControllerNoDataTitle)

                        fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder).findViewById<TextView>(R.id.noDataMessage).text = fragment.getString(R.string.NewsControllerNoDataDescription)
                    }

                    // Only a search with no results makes the placeholder visible.
                    if (fragment.searchQuery != null) fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.show()

                } else {

                    // Any row or any new item hides the placeholder.
                    fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.hide()
                }

                // getPositionByDate runs only when a date is selected, after the placeholder has
                // been handled.
                fragment.selectedDateToLoadData?.let { date ->

                    fragment.getPositionByDate(date)
                }
            }
        }
    }
}
