/*
 * Shows a workspace's articles in a recycler view. It starts from the articles the news manager
 * has cached, and fetches from the web service when the cache is empty, on search, on a section or
 * region choice, on pull-to-refresh and when more items are loaded at the bottom. While the
 * fragment is resumed, one handler keeps fetching newer "shadow" articles in the background, and a
 * banner lets the user merge them onto the top of the list. A second handler polls live agenda
 * data when the workspace has event or planned context. Section and region spinners are filled
 * asynchronously, and together with the search query they switch off the background refresh.
 */
package nl.syrorix.ui.fragment.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout

import kotlin.random.Random

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.Managers.NewsManager
import nl.syrorix.databinding.FragmentNewsBinding
import nl.syrorix.event.HideKeyboardEvent
import nl.syrorix.event.WorkSpaceSettingsEvent
import nl.syrorix.extensions.closeKeyboard
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.startAndShow
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.DataHelper
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.ui.activity.calendar.LiveAgendaActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.adapter.NewsAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.ArticleService
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.RegionResponse
import nl.syrorix.webservice.model.SectionResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class supplies recyclerViewAdapter, the loading flags and the hooks overridden here,
 * such as setupAdapter and loadMoreItemsBottom.
 */
class NewsFragment : BaseRecyclerViewFragment<ArticleResponse.Data.Item>(R.layout.fragment_news) {

    /**
     * Taken from the fragment arguments in setupView and replaced when a matching settings event
     * arrives; every use goes through a safe call.
     */
    var workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem? = null
    /**
     * Stops a quick double tap from opening two detail screens; onItemClicked clears it and
     * onResume sets it back to true.
     */
    private var canClickOnNewsItem = true
    /**
     * Holds "queryText=" followed by the typed text, and null when no search is active. Any
     * non-null value stops the background refresh loop.
     */
    var searchQuery: String? = null
    /**
     * Last live response that had at least one item; it is handed to LiveAgendaActivity when the
     * live row is tapped.
     */
    private var liveAgendaData: ArticleResponse? = null
    /**
     * Mirrors the workspace showSnippet setting; onSearchEvent compares the new setting against it
     * to decide whether a reload is needed.
     */
    private var addSnippet = false
    private var is360 = false
    /**
     * Spinner position p maps to index p - 1 here, because position 0 is the blank entry added
     * when the spinner is built.
     */
    private var sectionsList = listOf<SectionResponse.Data.Item>()
    private var regionsList = listOf<RegionResponse.Data.Item>()
    /**
     * Null when the workspace has neither default searches nor sections, false for default
     * searches and true for sections. A non-null value also stops the background refresh loop.
     */
    var isSections: Boolean? = null
    var isRegions: Boolean? = null
    /**
     * Ids of the chosen spinner entries, sent with every loadNews call; null means nothing is
     * chosen.
     */
    private var selectedSection: String? = null
    private var selectedRegion: String? = null

    /**
     * Both handlers get their runnables posted in onResume or startAgendaLivePolling and removed
     * again in onPause.
     */
    var newDataLoadHandler: Handler = Handler()
    var agendaLiveDataLoadHandler: Handler = Handler()

    /**
     * Posted on agendaLiveDataLoadHandler by startAgendaLivePolling and removed in onPause.
     */
    private val runnableCheckForANPLive = LiveCheckRunnable(this)

    /**
     * Opens the live agenda screen with the stored live response, the workspace resource id and
     * the title currently shown in the live row.
     */
    private val whenAgendaLiveClicked = object : View.OnClickListener {
        override fun onClick(view: View) {

            val intent = Intent(activity, LiveAgendaActivity::class.java)
            intent.putExtra("DATA", liveAgendaData)
            intent.putExtra("ID", workSpaceItem?.resourceId)
            // The title is read back from the view, where showLiveAndFillData last set it.
            intent.putExtra("TITLE", requireView().findViewById<TextView>(R.id.agendaLiveTitle).text.toString())
            startActivityWithAnimation(intent)

        }
    }

    /**
     * Argument keys; WORK_SPACE_IS_360 is also reused as the extra name in the article detail
     * intent.
     */
    companion object {
        val WORK_SPACE_ITEM = "WORK_SPACE_ITEM"
        val WORK_SPACE_IS_360 = "WORK_SPACE_IS_360"
    }

    /**
     * Reposts itself every refreshRate seconds only while no search, section or region mode is
     * active; for example a rate of 30 gives a delay of 30 * 1000 = 30000 ms. Once any of those
     * modes is set, the loop stops after this run and starts again only in onResume. A null
     * refreshRate fetches once and does not repost.
     */
    private val runnableCheckForNewArticle = object : Runnable {
        override fun run() {
            if (searchQuery == null && isSections == null && isRegions == null) {
                loadShadowNewsInBackground()
                workSpaceItem?.refreshRate?.toInt()?.let {
                    newDataLoadHandler.postDelayed(this, it * 1000.toLong())
                }

            }
        }
    }

    private var onKeyListener: View.OnKeyListener = object : View.OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {

            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                // Only key-up is handled, so one Enter press, which sends both a down and an up
                // event, starts only one search.
                if (keyEvent.action == KeyEvent.ACTION_UP) {

                    activity?.closeKeyboard()

                    // An empty field is ignored, and any current search stays as it is.
                    if ((requireView().findViewById<EditText>(R.id.etSearch)?.text?.toString()?.length ?: 0) > 0) {


                        // The query-parameter prefix is stored with the text; onItemClicked strips
                        // it again for the detail title.
                        searchQuery = "queryText=" + requireView().findViewById<EditText>(R.id.etSearch)?.text?.toString()

                        reloadDataFromWebservice()

                        val searchCancelButton = requireView().findViewById<TextView>(R.id.btnSearchCancel)
                        searchCancelButton.show()
                    }
                }
            }

            // Returning false lets the EditText go on handling the key itself.
            return false
        }
    }

    /**
     * The binding is not kept; views are looked up by id through requireView() everywhere else.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentNewsBinding>(inflater, R.layout.fragment_news, container, false)
        return binding.root
    }

    override fun setupView() {
        // The arguments must contain the workspace item, otherwise the cast to a non-null type
        // throws. Both values are read before super.setupView(), so code the base setup runs
        // already sees them.
        workSpaceItem = arguments?.getSerializable(WORK_SPACE_ITEM) as WorkSpaceResponse.Data.WorkspaceItem
        is360 = arguments?.getBoolean(WORK_SPACE_IS_360) ?: false

        super.setupView()
        setupPullToRefreshView()

        addSnippet = workSpaceItem?.settings?.showSnippet == true

        // Cached articles are shown at once, and the network is hit here only when the cache for
        // this resource id is empty.
        val startData = App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId)

        if (startData.size == 0) {
            loadNews(startRefresh = true)
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView)?.stopAndHide()
            recyclerViewAdapter?.clear()
            recyclerViewAdapter?.addAll(startData)
            recyclerViewAdapter?.notifyDataSetChanged()
        }

        // Tapping the "new articles" banner prepends the waiting shadow articles.
        requireView().findViewById<RelativeLayout>(R.id.rlNewArticleAvailable).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mergeTopShadowWithArticles()
            }
        })

        // The placeholder's button reloads the first page and refreshes the banner count.
        whenPlaceHolderButtonClicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                reloadDataFromWebservice()
                updateAvailableArticlesInShadowIndicatorOnTop()
            }
        })

        // Both calls set the list's top padding, and loadRegionData runs second, so its 55dp
        // padding wins when the region row is hidden even if the section row is shown.
        loadSectionData()
        loadRegionData()
        setupShimmer()
        setupSearch()

        // Runs before the spinner data arrives; each spinner selection calls it again.
        updateDataBankExplanation()

    }

    /**
     * Shows the list unless a flag is false and no section is chosen. With default searches both
     * flags are false, so the placeholder stays up until a section is picked; picking only a
     * region leaves selectedSection null and keeps the placeholder.
     */
    private fun updateDataBankExplanation() {

        if ((isSections != false && isRegions != false) || selectedSection != null) {
            // Kotlin's nullable equals returns false for null here, so a null selection passes;
            // only an empty id falls through to the placeholder.
            if (!selectedSection.equals("")) {
                requireView().findViewById<View>(R.id.noDataPlaceHolderDefaultSearch).hide()
                requireView().findViewById<RecyclerView>(R.id.recyclerView).show()
                return
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).hide()
        requireView().findViewById<View>(R.id.noDataPlaceHolderDefaultSearch).show()

    }

    private fun loadRegionData() {

        // Converts dp to pixels with rounding; for example 55dp at density 2.0 gives 110.5, which
        // becomes 110 px.
        val density = resources.displayMetrics.density

        // With neither default searches nor regions, the region row is hidden, the search bar is
        // shown and the list is pushed down by 55dp.
        if (workSpaceItem?.hasDefaultSearches != true && workSpaceItem?.hasRegions != true) {
            val searchViewHolder = requireView().findViewById<RelativeLayout>(R.id.searchViewHolder)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, (55 * density + 0.5f).toInt(), 0, 0)
            requireView().findViewById<RelativeLayout>(R.id.regionView).hide()
            searchViewHolder?.show()
        } else {

            val searchViewHolder = requireView().findViewById<RelativeLayout>(R.id.searchViewHolder)
            requireView().findViewById<RelativeLayout>(R.id.regionView).show()
            searchViewHolder?.hide()

            if (workSpaceItem?.hasDefaultSearches == true) {
                requireView().findViewById<TextView>(R.id.tvRegionHint).text = getString(R.string.HasDefaultSearchesPlaceholderRegionTitle)
            } else {
                requireView().findViewById<TextView>(R.id.tvRegionHint).text = getString(R.string.HasDefaultSearchesPlaceholderRegionTitle)
            }
        }

        requireView().findViewById<Spinner>(R.id.spRegion)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Position 0 is the blank entry, so the selection is cleared and the hint is shown
                // again, without a reload.
                if (position == 0) {
                    selectedRegion = null
                    requireView().findViewById<TextView>(R.id.tvRegionHint).show()
                } else {
                    // For example position 3 selects regionsList[2]; a new selection reloads the
                    // first page with that region id.
                    selectedRegion = regionsList[position - 1].id
                    requireView().findViewById<TextView>(R.id.tvRegionHint).hide()
                    reloadDataFromWebservice()

                    requireView().findViewById<RelativeLayout>(R.id.searchViewHolder).show()
                }

                updateDataBankExplanation()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Default searches take precedence, so isRegions becomes false even when the workspace
        // also has regions.
        if (workSpaceItem?.hasDefaultSearches == true) {
            isRegions = false
        } else if (workSpaceItem?.hasRegions == true) {
            isRegions = true
        }

        // No request is made while isRegions is null; getRegions is not given the flag value
        // itself.
        isRegions?.let {
            ArticleService.getRegions(workSpaceItem?.resourceId, { regionResponse, _ ->
                if (regionResponse?.data?.items != null) {
                    // A response without items keeps the previous list.
                    regionsList = regionResponse.data.items!!
                }
                // runOnUiThread moves the spinner rebuild onto the UI thread; nothing runs if the
                // fragment has no activity by then.
                activity?.runOnUiThread(LoadRegionDataBuildRunnable(this))

            }, LoadRegionDataErrorCallback)
        }

    }

    /**
     * Puts a blank entry first and then the titles in list order; regions [A, B] give ["", A, B],
     * so position 2 means regionsList[1]. Nothing happens when the fragment has no context.
     */
    fun buildRegionView() {
        val regionNames: ArrayList<String?> = ArrayList()
        regionNames.add("")

        regionsList.forEach {
            regionNames.add(it.title)
        }

        context?.let {
            val dataAdapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, regionNames)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            requireView().findViewById<Spinner>(R.id.spRegion).adapter = dataAdapter
        }

    }

    private fun loadSectionData() {
        // Same pattern as loadRegionData, but with the section spinner and isSections.
        val density = resources.displayMetrics.density

        if (workSpaceItem?.hasDefaultSearches != true && workSpaceItem?.hasSections != true) {
            val searchViewHolder = requireView().findViewById<RelativeLayout>(R.id.searchViewHolder)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, (55 * density + 0.5f).toInt(), 0, 0)
            requireView().findViewById<RelativeLayout>(R.id.sectionView).hide()
            searchViewHolder?.show()
        } else {

            val searchViewHolder = requireView().findViewById<RelativeLayout>(R.id.searchViewHolder)
            requireView().findViewById<RelativeLayout>(R.id.sectionView).show()
            searchViewHolder?.hide()
            // When the section row is shown the list gets 110dp of top padding; at density 3.0
            // that is 330.5, which becomes 330 px.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, (110 * density + 0.5f).toInt(), 0, 0)

            if (workSpaceItem?.hasDefaultSearches == true) {
                requireView().findViewById<TextView>(R.id.tvSectionHint).text = getString(R.string.HasDefaultSearchesPlaceholderTitle)
            } else {
                requireView().findViewById<TextView>(R.id.tvSectionHint).text = getString(R.string.HasDefaultSearchesPlaceholderTitle)
            }
        }

        requireView().findViewById<Spinner>(R.id.spSection)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    selectedSection = null
                    requireView().findViewById<TextView>(R.id.tvSectionHint).show()
                } else {
                    selectedSection = sectionsList[position - 1].id
                    requireView().findViewById<TextView>(R.id.tvSectionHint).hide()
                    reloadDataFromWebservice()
                    requireView().findViewById<RelativeLayout>(R.id.searchViewHolder).show()
                }

                updateDataBankExplanation()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        // Default searches win here too, so isSections is false even when hasSections is true.
        if (workSpaceItem?.hasDefaultSearches == true) {
            isSections = false
        } else if (workSpaceItem?.hasSections == true) {
            isSections = true
        }

        isSections?.let {

            // Unlike getRegions, getSections receives the flag, so both false and true trigger a
            // request.
            ArticleService.getSections(it, workSpaceItem?.resourceId, { sectionResponse, _ ->


                if (sectionResponse?.data?.items != null) {
                    sectionsList = sectionResponse.data.items!!
                }
                activity?.runOnUiThread(LoadSectionDataBuildRunnable(this))

            }, LoadSectionDataErrorCallback)

        }


    }

    /**
     * Same layout as buildRegionView: a blank first entry, then the section titles, so position p
     * maps to sectionsList[p - 1].
     */
    fun buildSectionView() {
        val sectionsNames: ArrayList<String?> = ArrayList()
        sectionsNames.add("")

        sectionsList.forEach {
            sectionsNames.add(it.title)
        }

        context?.let {
            val dataAdapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, sectionsNames)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            requireView().findViewById<Spinner>(R.id.spSection).adapter = dataAdapter
        }
    }

    private fun setupShimmer() {
        // Skipped until the screen width is known and a workspace is set, because row widths are
        // derived from the width.
        if (ScreenHelper.screenWidth == 0 || workSpaceItem == null) return

        // Falls back to settings with every option off when the workspace has none.
        val workSpaceSettings = workSpaceItem?.settings
                ?: WorkSpaceResponse.Data.WorkspaceItem.Settings(
                        showSnippet = false,
                        showImages = false,
                        showEdgeToEdge = false)
        var numberOfCells: Int


        // There are 10 rows by default and 16 when cells show no meta data, intro or image.
        // Edge-to-edge overrides both with 4. The loop below is inclusive, so 11, 17 or 5 rows are
        // inflated.
        numberOfCells = 10
        if (!workSpaceSettings.cellOptionShowMetaData() && !workSpaceSettings.cellOptionShowIntro() && workSpaceSettings.showImages == false) {
            numberOfCells = 16
        }

        if (workSpaceSettings.showEdgeToEdge == true) {
            numberOfCells = 4
        }

        val shimmerInflateView = requireView().findViewById<LinearLayout>(R.id.shimmerInflateView)

        // Earlier rows are removed because the options button and settings events call this again.
        shimmerInflateView.removeAllViews()

        for (i in 0..numberOfCells) {

            val cellWrap = LayoutInflater.from(context).inflate(R.layout.article_item_shimmer, null)

            cellWrap?.findViewById<LinearLayout>(R.id.llIntro)?.show(workSpaceSettings.cellOptionShowIntro())
            cellWrap?.findViewById<LinearLayout>(R.id.llMeta)?.show(workSpaceSettings.cellOptionShowMetaData())
            cellWrap?.findViewById<LinearLayout>(R.id.lImageHolder)?.show(workSpaceSettings.showImages == true)

            if (workSpaceSettings.showEdgeToEdge == true) {
                cellWrap?.findViewById<View>(R.id.llHorizontalLine)?.show()
                // The edge-to-edge image placeholder is as wide as the screen and two thirds as
                // tall; a width of 1080 gives 720 px.
                cellWrap?.findViewById<View>(R.id.imagePlaceHolderEdgeToEdge)?.layoutParams = LinearLayout.LayoutParams(ScreenHelper.screenWidth, (ScreenHelper.screenWidth * 0.666666666666666666667).toInt())
            }

            // The title bar gets a random width from half the screen width up to, but not
            // including, the width minus 40 px; 1080 gives a width in [540, 1040). The range is
            // empty at widths of 80 px or less, and nextInt then throws.
            cellWrap?.findViewById<RelativeLayout>(R.id.sTitle)?.layoutParams?.width =
                    Random.nextInt(ScreenHelper.screenWidth / 2, ScreenHelper.screenWidth - (40))

            shimmerInflateView.addView(cellWrap)
        }
    }

    private fun loadNews(startRefresh: Boolean = false) {

        // The adapter must exist at this point; a null adapter throws NullPointerException.
        val currentList = recyclerViewAdapter?.data ?: throw NullPointerException()

        // The adapter's loading indicator is shown only when content is already listed; the first
        // load relies on the shimmer.
        if (currentList.size > 0) {
            (recyclerViewAdapter as NewsAdapter).startLoading()
        }

        recyclerViewAdapter?.let { newsAdapter ->
            val loadedList = newsAdapter.data
            // fromItemId is null for an empty list or a null last entry, which means the first
            // page; otherwise it is the id of the second-to-last item, so a 20-item list pages
            // from index 18. replace = true tells both the manager and the callbacks to replace
            // the list.
            App.appContext.newsManager.loadNews(
                    workSpaceResourceId = workSpaceItem?.resourceId,
                    fromItemId = if (loadedList.isNotEmpty() && loadedList.last() != null) loadedList[loadedList.size - 2]?.id else null,
                    replace = startRefresh,
                    postQuery = searchQuery,
                    requestType = NewsManager.ArticleRequestType.NEWS,
                    addSnippet = addSnippet,
                    wsKind = workSpaceItem?.resourceKind,
                    onSuccess = LoadNewsSuccessCallback(
                            newsAdapter = newsAdapter,
                            fragment = this@NewsFragment,
                            replace = startRefresh),
                    onError = LoadNewsErrorCallback(
                            newsAdapter = newsAdapter,
                            fragment = this@NewsFragment,
                            replace = startRefresh),
                    is360 = is360,
                    isSection = isSections,
                    sectionId = selectedSection,
                    regionId = selectedRegion
            )
        }

    }

    private fun startAgendaLivePolling() {

        // Polling only makes sense for workspaces with event or planned context.
        if (workSpaceItem?.hasEventContext != true && workSpaceItem?.hasPlannedContext != true) return

        // A zero delay runs the check on the next pass of the handler's loop, not right away.
        agendaLiveDataLoadHandler.postDelayed(runnableCheckForANPLive, 0)

    }

    /**
     * Hides the live row when the workspace lacks event or planned context, or when the response
     * has no items. Otherwise it stores the response, fills the title and count, and wires the
     * click.
     */
    fun showLiveAndFillData(articleResponse: ArticleResponse?) {

        if (workSpaceItem?.hasEventContext != true && workSpaceItem?.hasPlannedContext != true) {
            requireView().findViewById<RelativeLayout>(R.id.liveAgendaView)?.hide()
            return
        }

        val itemCount = articleResponse?.data?.items?.size ?: 0

        if (itemCount > 0) {

            requireView().findViewById<RelativeLayout>(R.id.liveAgendaView)?.show()

            liveAgendaData = articleResponse

            // getString needs an attached fragment, so the title stays empty when the fragment is
            // detached.
            val title = if (isAdded) (if (workSpaceItem?.hasEventContext == true) {
                getString(R.string.NewsControllerLiveCalendarTitle, articleResponse?.data?.title)
            } else {
                getString(R.string.NewsControllerLivePlannedCalendarTitle, articleResponse?.data?.title)
            }) else {
                ""
            }

            requireView().findViewById<TextView>(R.id.agendaLiveTitle)?.text = title
            requireView().findViewById<TextView>(R.id.agendaLiveCount)?.text = articleResponse?.data?.resultCount.toString()

            requireView().findViewById<RelativeLayout>(R.id.liveAgendaView)?.setOnClickListener(whenAgendaLiveClicked)

        } else {

            requireView().findViewById<RelativeLayout>(R.id.liveAgendaView)?.hide()

        }
    }

    /**
     * Asks for articles newer than the first one shown: toItemId is the first item's id, or null
     * when the list is empty or starts with null. Without an adapter it returns silently.
     */
    private fun loadShadowNewsInBackground() {

        val currentList = recyclerViewAdapter?.data ?: return

        App.appContext.newsManager.loadShadowNews(
                workSpaceItem = workSpaceItem,
                toItemId = if (currentList.isEmpty() || currentList[0] == null) null else currentList[0]?.id,
                searchQuery = searchQuery,
                onSuccess = ShadowNewsListCallback(this))

    }

    /**
     * For one shadow article the singular string is used and for more the plural, with the count
     * as its format argument; with none, the banner is GONE.
     */
    fun updateAvailableArticlesInShadowIndicatorOnTop() {

        val shadowArticles = App.appContext.newsManager.getShadowWorkSpaceArticles(workSpaceItem?.resourceId)

        if (shadowArticles.size > 0) {
            requireView().findViewById<TextView>(R.id.tvNewArticleAvailable).text = getString(if (shadowArticles.size == 1) R.string.NewsControllerNewArticle else R.string.NewsControllerNewArticles, shadowArticles.size)
            requireView().findViewById<RelativeLayout>(R.id.rlNewArticleAvailable).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlNewArticleAvailable).visibility = View.GONE
        }

    }

    fun mergeTopShadowWithArticles() {

        // Without an adapter the shadow articles stay pending, and the banner is not touched.
        if (recyclerViewAdapter == null) {
            return
        }

        val newsManager = App.appContext.newsManager

        // Shadow items go on top of the adapter first and are then merged into the manager's
        // stored list.
        val shadowItems = newsManager.getShadowWorkSpaceArticles(workSpaceItem?.resourceId)
        recyclerViewAdapter?.addAllOnTop(shadowItems)
        newsManager.mergeWorkSpaceArticles(workSpaceItem?.resourceId)

        // The range size is read before the shadow list is cleared; clearing first would make it
        // zero.
        recyclerViewAdapter?.notifyItemRangeChanged(0, newsManager.getShadowWorkSpaceArticles(workSpaceItem?.resourceId).size)
        newsManager.clearShadowWorkSpaceArticles(workSpaceItem?.resourceId)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)

        // The shadow list has just been cleared, so this normally hides the banner.
        updateAvailableArticlesInShadowIndicatorOnTop()
    }

    override fun setupAdapter() {
        // Starts empty; setupView then fills it from the cache or the network. The workspace is
        // handed over and item clicks go to onItemClicked.
        recyclerViewAdapter = NewsAdapter(ArrayList())
        (recyclerViewAdapter as NewsAdapter).workSpace = workSpaceItem
        recyclerViewAdapter?.notifyDataSetChanged()
        (recyclerViewAdapter as NewsAdapter).setOnItemClickListener { position, _ ->
            onItemClicked(position)
        }
    }

    /**
     * Hides the placeholder and resets the load-more flag, then reloads the first page, replacing
     * the list. The shimmer is skipped on pull-to-refresh because the swipe indicator is already
     * visible.
     */
    private fun reloadDataFromWebservice(isPullToRefresh: Boolean = false) {
        hidePlaceHolder()

        if (!isPullToRefresh) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).startAndShow()
        }

        canLoadMorePageFromWebservice = true
        loadNews(startRefresh = true)

    }

    private fun setupPullToRefreshView() {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swipeContainer.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadDataFromWebservice(true)
                updateAvailableArticlesInShadowIndicatorOnTop()
                // Keeps the swipe indicator visible while the reload runs.
                swipeContainer.isRefreshing = true
            }
        })
    }

    /**
     * Marks a load as running and appends the next page instead of replacing the list.
     */
    override fun loadMoreItemsBottom() {
        dataFromWebserviceIsLoading = true
        loadNews(startRefresh = false)
    }

    private fun onItemClicked(position: Int) {
        if (!canClickOnNewsItem) {
            return
        }
        // Cleared before the activity starts and set again in onResume, so only one detail screen
        // can open at a time.
        canClickOnNewsItem = false

        activity?.let {
            EventBus.getDefault().post(HideKeyboardEvent())

            val intent = Intent(it, ArticleDetailActivity::class.java)

            // Passes the tapped item; the position must be a valid index into the adapter data.
            intent.putExtra("DATA", recyclerViewAdapter?.data?.get(position))
            intent.putExtra("TAB_ID", workSpaceItem?.resourceId)
            intent.putExtra("TAB_TYPE", workSpaceItem?.resourceKind)
            intent.putExtra("SOURCE_KIND", workSpaceItem?.resourceKind)
            intent.putExtra("SEARCH_QUERY", searchQuery)
            intent.putExtra(WORK_SPACE_IS_360, is360)

            // ISSEARCH is true for any non-null query, including one whose text is only the
            // prefix.
            intent.putExtra("ISSEARCH", searchQuery != null)
            intent.putExtra("REQUEST_TYPE", 0)

            // A workspace titled "Sport" with the query "queryText=ajax" gives "Sport: ajax";
            // without a query the title is the workspace title alone.
            intent.putExtra("TITLE", workSpaceItem?.title + (if (searchQuery != null && searchQuery!!.isNotEmpty()) {
                ": " + searchQuery!!.replace("queryText=", "")
            } else {
                ""
            }))

            // Request code 99 is the one onActivityResult checks to restore the list.
            startActivityWithAnimation(intent, false, 99)
        }
    }

    override fun pageIsOnTop(isOnTop: Boolean) {
        super.pageIsOnTop(isOnTop)
        // The search bar is visible only while the list is scrolled to the top.
        requireView().findViewById<LinearLayout>(R.id.searchView).show(isOnTop)
    }

    private fun setupSearch() {

        requireView().findViewById<EditText>(R.id.etSearch).setOnKeyListener(onKeyListener)

        // The field is cleared only when no search is active.
        if (searchQuery == null) {
            requireView().findViewById<EditText>(R.id.etSearch)?.setText("")
        }

        val searchCancelButton = requireView().findViewById<TextView>(R.id.btnSearchCancel)
        searchCancelButton
                .setOnClickListener(object : View.OnClickListener {
                    // Cancelling restores the cached workspace articles without a network call.
                    override fun onClick(v: View?) {
                        searchQuery = null
                        requireView().findViewById<EditText>(R.id.etSearch)?.setText("")

                        searchCancelButton.hide()
                        recyclerViewAdapter?.clear()
                        recyclerViewAdapter?.addAll(App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId))
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }
                })

        requireView().findViewById<ImageView>(R.id.btnOptions)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        setupShimmer()

                        // The manager's workspace data must be an ArrayList; a null list makes the
                        // cast throw. The entry is chosen by the position DataHelper finds for
                        // this resource id.
                        val currentWorkSpacesItem: WorkSpaceResponse.Data? =
                                App.appContext.workSpacesManager.workSpaces?.data?.get(
                                        DataHelper.getPositionOfWorkSpace(App.appContext.workSpacesManager.workSpaces?.data as ArrayList<WorkSpaceResponse.Data>, workSpaceItem?.resourceId
                                                ?: "")
                                )

                        val intent = Intent(activity, NewsOptionActivity::class.java)
                        intent.putExtra("DATA", workSpaceItem)
                        intent.putExtra("WORK_SPACE_ID", currentWorkSpacesItem?.id)
                        intent.putExtra("WS_TYPE", currentWorkSpacesItem?.wsType)
                        intent.putExtra("WS_KIND", currentWorkSpacesItem?.wsKind)
                        intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)


                        // Opens the options screen with request code 54.
                        activity?.startActivityWithAnimation(intent, requestCode = 54)
                    }

                })
    }

    /**
     * Receives every posted event on the main thread, but acts only on WorkSpaceSettingsEvent for
     * this tab's resource id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: Any) {
        if (event is WorkSpaceSettingsEvent) {

            if (event.tabId.equals(workSpaceItem?.resourceId)) {

                setupShimmer()

                // The workspace item is re-read from the manager; first throws when no workspace
                // or tab matches the event ids.
                workSpaceItem = App.appContext.workSpacesManager.workSpaces?.data?.first { it?.id == event.workSpaceId }?.items?.first { it?.resourceId == event.tabId }

                if (event.refreshData == true) {
                    reloadDataFromWebservice()
                } else {

                    // True when the new showSnippet differs from addSnippet, and also when it is
                    // null. For example, addSnippet false and a new value of true reloads with
                    // snippets, while an unchanged value only rebinds the adapter.
                    if (!(addSnippet && workSpaceItem?.settings?.showSnippet == true) && !((!addSnippet) && workSpaceItem?.settings?.showSnippet == false)) {
                        addSnippet = workSpaceItem?.settings?.showSnippet == true
                        reloadDataFromWebservice()
                    } else {
                        (recyclerViewAdapter as NewsAdapter).workSpace = workSpaceItem
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }
                }

                // The live row is hidden when the new settings have no event or planned context;
                // otherwise polling is started again.
                if (workSpaceItem?.hasEventContext != true && workSpaceItem?.hasPlannedContext != true) {
                    requireView().findViewById<RelativeLayout>(R.id.liveAgendaView).hide()
                } else {
                    startAgendaLivePolling()
                }


            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the article detail screen opened with request code 99
        // refreshes the list.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 99
        ) {

            recyclerViewAdapter?.clear()

            if (recyclerViewAdapter != null) {
                // The cache key gets a "SEARCH-" prefix while a search is active, so a query on
                // resource "abc" reads "SEARCH-abc".
                recyclerViewAdapter?.addAll(App.appContext.newsManager.getWorkSpaceArticles("${if (searchQuery != null && searchQuery!!.isNotEmpty()) {
                    "SEARCH-"
                } else {
                    ""
                }}${workSpaceItem?.resourceId}"))
            }

            recyclerViewAdapter?.notifyDataSetChanged()
            // Scrolls to the position the detail screen returned, or to 0 when none was sent.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(data?.getIntExtra("POSITION", 0) ?: 0)

        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so settings events that arrive while the
        // fragment is stopped are not seen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears the field's text but not searchQuery, so an active search keeps its results.
        requireView().findViewById<EditText>(R.id.etSearch)?.setText("")
        canClickOnNewsItem = true

        workSpaceItem?.refreshRate?.toInt()?.let {
            // The first background check runs one full refresh interval after resuming, not at
            // once.
            newDataLoadHandler.postDelayed(runnableCheckForNewArticle, it * 1000.toLong())
        }

        startAgendaLivePolling()

        // Rebinds the visible rows after returning from another screen.
        recyclerViewAdapter?.notifyDataSetChanged()

    }

    override fun onPause() {
        super.onPause()
        // Removing both runnables stops the refresh and live polling loops while the fragment is
        // paused.
        if (newDataLoadHandler != null) {
            newDataLoadHandler.removeCallbacks(runnableCheckForNewArticle)
        }
        if (agendaLiveDataLoadHandler != null) {
            agendaLiveDataLoadHandler.removeCallbacks(runnableCheckForANPLive)
        }
    }
}
