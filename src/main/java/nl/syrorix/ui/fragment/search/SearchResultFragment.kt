/*
 * Shows the search results for a query from the fragment arguments as a paged list, appending each
 * page from the app's news manager to an ArticleSearchAdapter. Each request's offset is the size
 * of the manager's cached article list under the SHA-1 of the query plus the sort order. So every
 * change of sort or snippet mode clears that list, empties the adapter after a short delay and
 * reloads from the top. A shimmer view covers loading and is hidden 300 ms after each successful
 * response. Tapping a result opens the article detail screen, and the save action opens a save
 * screen or re-saves the current workspace search, with both results handled in onActivityResult.
 */
package nl.syrorix.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.Serializable
import java.util.Timer
import kotlin.concurrent.schedule
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.Managers.NewsManager
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSearchResultBinding
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.startAndShow
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.HashHelper
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.search.SearchResultActivity
import nl.syrorix.ui.activity.search.SearchResultSaveActivity
import nl.syrorix.ui.adapter.ArticleSearchAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.SearchService
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class SearchResultFragment : BaseRecyclerViewFragment<ArticleResponse.Data.Item>(R.layout.fragment_search_result) {

    /**
     * The search text; it is joined with orderBy to build the cache key, and a null query becomes
     * the text "null" under Kotlin's nullable string plus.
     */
    private var queryString: String? = null
    private var searchType: Int = 0
    /**
     * The sort order sent with each request; only "time" and "score" are assigned here, and
     * because it is part of the cache key, the sort listeners clear the old key's list before
     * switching it.
     */
    private var orderBy: String? = "time"
    /**
     * True only in snippet view mode; it is sent with every request, so leaving or entering
     * snippet mode needs a fresh load, while default and advanced only redraw.
     */
    private var addSnippet = false
    private var isDefault: Boolean? = true
    private var workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem? = null
    /**
     * Set by the first response that carries a result count, so later pages never overwrite the
     * adapter's total.
     */
    var countFilled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding only inflates the layout and is not kept; views are looked up by id
        // afterwards.
        val binding: FragmentSearchResultBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, container, false)

        return binding.root
    }

    override fun setupView() {
        super.setupView()

        queryString = arguments?.getString("DATA")
        searchType = arguments?.getInt("TYPE", 0) ?: 0
        // A workspace item is present when an existing saved search is shown; it switches the save
        // action from opening the save screen to updating that workspace.
        if (arguments?.getSerializable("WORKSPACE_DATA") != null) {
            workSpaceItem = arguments?.getSerializable("WORKSPACE_DATA") as WorkSpaceResponse.Data.WorkspaceItem?
        }

        // The paging offset is the size of the cached list under this key, so clearing it makes
        // the first request start at offset zero.
        App.getAppContext().newsManager.clearWorkSpaceArticles(HashHelper.sha1(queryString + orderBy))

        loadSearchResults()
    }

    private fun loadSearchResults(scrollToTop: Boolean? = false) {
        // The footer loader is shown only when more than five rows exist, so a first load into an
        // empty list relies on the shimmer instead.
        if (recyclerViewAdapter != null && recyclerViewAdapter!!.data.size > 5) {
            (recyclerViewAdapter as ArticleSearchAdapter).startLoading()
        }
        // The second argument is the offset, e.g. 20 cached articles for sha1 of "abctime" sends
        // "20"; the success and error callbacks both switch to the UI thread before touching
        // views.
        App.getAppContext().newsManager.loadNews(null, App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).size.toString(), null, queryString, orderBy, NewsManager.ArticleRequestType.SEARCH_QUERY, addSnippet, null, null, { searchResult ->
            activity?.runOnUiThread {
                (activity as SearchResultActivity).showSaveButton()
                // A response without data skips every list update but still hides the shimmer
                // below.
                searchResult.data?.let { data ->

                    val newItems = data.items
                    val adapter = recyclerViewAdapter
                    (recyclerViewAdapter as ArticleSearchAdapter).stopLoading()
                    adapter?.addAll(newItems!!)

                    // Clearing the flag lets the base class request the next page on the following
                    // scroll.
                    dataFromWebserviceIsLoading = false

                    if (data.resultCount != null && !countFilled) {
                        countFilled = true
                        (recyclerViewAdapter as ArticleSearchAdapter).totalResult = data.resultCount ?: 0
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }

                    // Set only by reloads after a sort or view change, so the list jumps back to
                    // the header.
                    if (scrollToTop == true) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    }

                    // No new items and an empty list means the search found nothing, so the
                    // placeholder is shown.
                    if (data.items?.isEmpty() == true && adapter?.data?.isEmpty() == true) {
                        val placeHolder = requireView().findViewById<View>(R.id.noDataPlaceHolder)
                        placeHolder.show()
                    } else if (data.items?.isEmpty() == true && adapter?.data?.isEmpty() == true) {
                        canLoadMorePageFromWebservice = false
                    } else if ((data.items?.size ?: 0) >= Globals.APP_SETTING_NUMBER_OF_ARTICLE_PER_REQUEST) {
                        val placeHolder = requireView().findViewById<View>(R.id.noDataPlaceHolder)
                        placeHolder.hide()
                    } else {
                        canLoadMorePageFromWebservice = false
                    }
                }
                // Timer runs its task on a background thread, which is why the shimmer is hidden
                // through runOnUiThread after the activity check.
                val timer = Timer("hideShimmer", false)
                timer.schedule(300) {
                    timer.cancel()
                    val act = activity
                    act?.isValid {
                        activity?.runOnUiThread {
                            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)
                                    .stopAndHide()
                        }
                    }
                }
            }

        }, { error ->
            activity?.runOnUiThread {
                // The page is over: the next scroll or sort may ask again.
                (recyclerViewAdapter as ArticleSearchAdapter).stopLoading()
                dataFromWebserviceIsLoading = false
                // Unlike the success path, this lookup is null-checked, so an error arriving after
                // the view is gone only resets the flags.
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
                error?.let {
                    ErrorHelper.handleError(context, error)
                }
            }
        }, searchType = searchType)
    }

    override fun setupAdapter() {
        // The adapter starts empty and is filled only by loadSearchResults; its header callbacks
        // route sort and view-mode choices back to this fragment.
        recyclerViewAdapter = ArticleSearchAdapter(ArrayList())
        (recyclerViewAdapter as ArticleSearchAdapter).onSortByRelevanceClickedListener = { _, _ -> sortByRelevanceListener() }
        (recyclerViewAdapter as ArticleSearchAdapter).onSortByDateClickedListener = { _, _ -> sortByDateListener() }
        (recyclerViewAdapter as ArticleSearchAdapter).onViewOptionSelected = { method -> viewOptionSelectedListener(method) }
        // Nested scrolling is turned off for the list.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.isFocusable = false
        (recyclerViewAdapter as ArticleSearchAdapter).setOnItemClickListener { position, view ->
            onItemClicked(position)
        }

    }

    /**
     * Start the detail page when user clicks the item
     */
    fun onItemClicked(position: Int) {
        activity?.let { act ->
            val intent = Intent(act, ArticleDetailActivity::class.java)
            // The adapter position includes one header row, so with headerCount 1 a tap on
            // position 3 reads data index 2.
            intent.putExtra("DATA", recyclerViewAdapter?.data?.get(positionCorrection(position, 1, 1)) as Serializable?)
            intent.putExtra("SEARCH_QUERY", queryString)
            intent.putExtra("SEARCH_ORDER", orderBy)
            intent.putExtra("SEARCH_SNIPPET", addSnippet)
            // Request code 99 here is matched in onActivityResult, which refills the list when the
            // detail screen returns OK.
            intent.putExtra("REQUEST_TYPE", 1)
            intent.putExtra("ISSEARCH", true)
            // The toolbar title falls back to "-" when the argument is missing.
            val toolTitle: String = arguments?.getString("TOOLBAR_TITLE") ?: "-"
            intent.putExtra("TITLE", toolTitle)
            startActivityWithAnimation(intent, false, 99)
        }
    }

    /**
     * With headerCount = 0, positions inside the data are returned unchanged and any position at or
     * past the data size is pulled back by one, e.g. size 10 and position 10 gives 9.
     */
    fun positionCorrection(position: Int, m: Int, headerCount: Int): Int {
        // With headerCount 1, size 10 and position 4 gives 3, and position 10 gives 9, the last
        // item.
        return if (position >= recyclerViewAdapter?.data?.size ?: 0) {
            position - 1
        } else {
            position - headerCount
        }
    }

    /**
     * Check select view option
     */
    private fun viewOptionSelectedListener(selected: Int) {
        // 0, 1 and 2 map to default, advanced and snippet; any other value is ignored.
        when (selected) {
            0 -> rbOptionDefault()
            1 -> rbOptionAdvanced()
            2 -> rbOptionSnippet()
        }
    }

    /**
     * User select view option default
     */
    private fun rbOptionDefault() {
        isDefault = true
        recyclerViewAdapter?.let { (it as ArticleSearchAdapter).isDefault = isDefault!! }
        // Only leaving snippet mode changes the request, so only then are the cache and list
        // cleared and reloaded; otherwise the adapter just redraws with the new mode.
        if (addSnippet) {
            App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).clear()
            addSnippet = false
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
            doADelayedClearRecyclerView { loadSearchResults(true) }
        } else {
            recyclerViewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * User select view option advanced
     */
    private fun rbOptionAdvanced() {
        isDefault = false
        recyclerViewAdapter?.let { (it as ArticleSearchAdapter).isDefault = isDefault!! }
        // Same flow as the default option, with isDefault false.
        if (addSnippet) {
            App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).clear()
            addSnippet = false
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
            doADelayedClearRecyclerView { loadSearchResults(true) }
        } else {
            recyclerViewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * User select view option snippet
     */
    private fun rbOptionSnippet() {
        addSnippet = true
        isDefault = false
        recyclerViewAdapter?.let { (it as ArticleSearchAdapter).isDefault = isDefault!! }
        // Snippet mode always reloads, since addSnippet is sent with the request.
        App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).clear()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
        doADelayedClearRecyclerView { loadSearchResults(true) }
    }

    /**
     * Start the save search result page, or update the saved search of the current workspace
     */
    fun saveSearchResultClickListener() {
        activity?.let { act ->
            if (workSpaceItem == null) {
                val intent = Intent(act, SearchResultSaveActivity::class.java)
                intent.putExtra("DATA", queryString)
                intent.putExtra("TYPE", searchType)
                startActivityWithAnimation(intent, false, 13)
            } else {
                queryString?.let { q ->
                    var nameForSearch = "$q&name=${workSpaceItem?.title}"
                    val progressBar: RelativeLayout = requireView().findViewById(R.id.loading)
                    progressBar.show()
                    // Success returns the workspace's resource id to the caller as an OK result
                    // and closes the screen; failure hides the loader again.
                    SearchService.saveSearch(
                            searchString = nameForSearch,
                            resourceIdToEdit = workSpaceItem?.resourceId,
                            onSuccess = {
                                val intent = Intent()
                                intent.putExtra("WORK_SPACE_UPDATED_ID", workSpaceItem?.resourceId)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finishAnimated()
                            },
                            onError = {
                                activity?.runOnUiThread {
                                    requireView().findViewById<RelativeLayout>(R.id.loading).hide()
                                    ErrorHelper.handleError(context, it)
                                }
                            }
                    )
                }
            }
        }
    }

    private fun doADelayedClearRecyclerView(action: () -> Unit) {
        // After 300 ms on a Timer thread, the adapter is cleared and the action run on the UI
        // thread, only if the activity passes isValid.
        Timer("hideShimmer", false).schedule(300) {
            val act = activity
            act?.isValid {
                activity?.runOnUiThread {
                    recyclerViewAdapter?.clear()
                    action()
                }
            }
        }
    }

    private fun sortByRelevanceListener() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
        // The cache is cleared under the old key before orderBy changes inside the delayed action,
        // e.g. the list for "abctime" is emptied, then orderBy becomes "score".
        App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).clear()
        doADelayedClearRecyclerView {
            orderBy = "score"
            loadSearchResults(true)
        }
    }

    private fun sortByDateListener() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
        App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)).clear()
        doADelayedClearRecyclerView {
            orderBy = "time"
            loadSearchResults(true)
        }
    }

    override fun loadMoreItemsBottom() {
        super.loadMoreItemsBottom()
        // Marks a page as in flight so the base class does not start another until a callback
        // clears the flag.
        dataFromWebserviceIsLoading = true
        loadSearchResults()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 13 comes from the save screen; its OK result is passed through to this
        // activity's caller and the screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finishAnimated()
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            recyclerViewAdapter?.clear()
            // The list is rebuilt from the cached articles for the current key, which the detail
            // screen may have extended.
            recyclerViewAdapter?.addAll(App.getAppContext().newsManager.getWorkSpaceArticles(HashHelper.sha1(queryString + orderBy)))
            recyclerViewAdapter?.notifyDataSetChanged()
            // POSITION is a data index, so 1 is added for the header row, e.g. 4 scrolls to
            // adapter position 5.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(data?.getIntExtra("POSITION", 0)?.plus(1) ?: 0)
        }
    }
}
