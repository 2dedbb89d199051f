/*
 * Applies one page of fetched articles to the news list on the UI thread. On a replacing load it
 * clears the list, then appends the page, notifies the adapter and stops the shimmer and refresh
 * spinner. It also clears the loading flag and sets canLoadMorePageFromWebservice from the page
 * size. Last it shows or hides the empty-state placeholder, with search-specific texts when a
 * query is active.
 */
package nl.syrorix.ui.fragment.news

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.notNull
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.ui.adapter.NewsAdapter
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.webservice.model.ArticleResponse

internal class LoadNewsSuccessCallback(
    private var newsAdapter: RecyclerViewAdapter<ArticleResponse.Data.Item>,
    private val fragment: NewsFragment,
    private val replace: Boolean
) : (ArticleResponse) -> Unit {
    override fun invoke(response: ArticleResponse) {
        // A response without data or items counts as an empty page.
        val responseData = response.data?.items ?: emptyList()
        // All view and adapter changes happen on the UI thread; if the activity is gone, the page
        // is dropped.
        fragment.activity?.runOnUiThread {
            (fragment.recyclerViewAdapter as NewsAdapter).stopLoading()
            // Emptying the adapter first makes the list hold only this response's items.
            if (replace)
                fragment.recyclerViewAdapter.notNull { fragment.recyclerViewAdapter?.clear() }
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing =
                false
            fragment.recyclerViewAdapter?.addAll(responseData)
            // The first position of the items just added.
            val positionStart = newsAdapter.data.size - responseData.size
            // The range starts at the first appended index: with 20 items before and 10 received,
            // data size is 30 and the start is 20. The count comes from the news manager's stored
            // articles for the workspace, not from this page.
            newsAdapter.notifyItemRangeChanged(
                positionStart,
                App.appContext.newsManager.getWorkSpaceArticles(fragment.workSpaceItem?.resourceId).size
            )
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.let { it.stopAndHide() }

            fragment.dataFromWebserviceIsLoading = false
            // Only a full page keeps paging on. With a setting of 20, receiving 20 items leaves it
            // true, while 15 items or a missing item list make it false.
            fragment.canLoadMorePageFromWebservice = response.data?.items?.size == Globals.APP_SETTING_NUMBER_OF_ARTICLE_PER_REQUEST

            // An empty list after the append also means the response was empty, so the placeholder
            // appears only when there is nothing at all to show.
            if (fragment.recyclerViewAdapter?.data?.size == 0 && responseData.size == 0) {
                // With an active search the texts name the query, stripped of its queryText=
                // prefix, and the workspace title; otherwise generic no-data texts are used.
                if (fragment.searchQuery != null) {
                    fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                        it.findViewById<TextView>(R.id.noDataTitle)?.let {
                            it.text = fragment.getString(R.string.NoSearchResultCellTitle)
                        }
                    }
                    fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                        it.findViewById<TextView>(R.id.noDataMessage)?.let {
                            it.text = fragment.getString(
                                R.string.NoSearchResultCellDescription,
                                fragment.searchQuery?.replace("queryText=", ""),
                                fragment.workSpaceItem?.title
                            )
                        }
                    }
                } else {
                    fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                        it.findViewById<TextView>(R.id.noDataTitle)?.let {
                            it.text = fragment.getString(R.string.NewsControllerNoDataTitle)
                        }
                    }
                    fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                        it.findViewById<TextView>(R.id.noDataMessage)?.let {
                            it.text = fragment.getString(R.string.NewsControllerNoDataDescription)
                        }
                    }
                }
                fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                    it.show()
                }
            } else
                fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder)?.let {
                    // Any items present hide the placeholder, for example after a refresh fills a
                    // list that was empty.
                    it.hide()
                }
        }
    }
}
