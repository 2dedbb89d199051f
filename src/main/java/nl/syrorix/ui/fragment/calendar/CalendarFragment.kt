/*
 * Shows a workspace's calendar of article events as a scrolling list of day headers, with a week
 * strip on top that follows the scroll position and can also drive it. setupView reads the
 * workspace item from the arguments and wires the week view, search, pull-to-refresh and the
 * 24-hour toggle. It then either fills the list from the articles NewsManager already holds or
 * requests them. Requests go through loadNews to NewsManager, using fromDate as the reference, or
 * an item id while searching. Results come back through handler objects into fillRecyclerView,
 * which builds day rows with buildDateForCalendar and moves fromDate forward. searchQuery,
 * fromDate, selectedDateToLoadData and btn24HoursIsActive are shared state read by every reload,
 * so they must be set before reloadDataFromWebservice is called.
 */
package nl.syrorix.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random
import kotlinx.android.synthetic.main.article_item_shimmer.view.*
import kotlinx.android.synthetic.main.fragment_calendar.*
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.Managers.NewsManager
import nl.syrorix.R
import nl.syrorix.databinding.FragmentCalendarBinding
import nl.syrorix.event.SearchEvent
import nl.syrorix.event.WorkSpaceSettingsEvent
import nl.syrorix.extensions.closeKeyboard
import nl.syrorix.extensions.FromDateFormat
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.openKeyboard
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.startAndShow
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.helper.DataHelper
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.helper.weekview.WeekCalendar
import nl.syrorix.helper.weekview.WeekFragment
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.adapter.CalendarAdapter
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import nl.syrorix.webservice.model.calendar.BaseCalendarItem
import nl.syrorix.webservice.model.calendar.CalendarItem
import nl.syrorix.webservice.model.calendar.DateCalendarItem
import nl.syrorix.webservice.model.calendar.EmptyCalendarItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * List rows are BaseCalendarItem subtypes: DateCalendarItem headers, CalendarItem event rows and
 * EmptyCalendarItem rows for days without events.
 */
class CalendarFragment : BaseRecyclerViewFragment<BaseCalendarItem>(R.layout.fragment_calendar) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding object is not kept; the rest of the fragment reaches views through the
        // synthetic layout accessors.
        val binding = DataBindingUtil.inflate<FragmentCalendarBinding>(inflater, R.layout.fragment_calendar, container, false)
        return binding.root
    }

    /**
     * Set from the arguments in setupView and replaced on a matching WorkSpaceSettingsEvent; its
     * resourceId keys every NewsManager call and every event filter.
     */
    var workSpaceItem :WorkSpaceResponse.Data.WorkspaceItem ?= null
    /**
     * First day of the next block that buildDateForCalendar produces; each build advances it, and
     * replacing loads reset it to now.
     */
    var fromDate: DateTime = DateTime.now()
    /**
     * Null in calendar mode; otherwise "queryText=" plus the typed text, which is sent as
     * postQuery and switches both the request type and the way rows are built.
     */
    var searchQuery : String ? = null
    /**
     * Time of the last replacing load; onResume reloads once a whole day has passed since then.
     */
    var lastRefreshedTimed = DateTime()
    /**
     * The snippet setting the current rows were built with, so a settings event can tell whether
     * only a redraw is needed.
     */
    private var addSnippet : Boolean = false

    /**
     * Group that holds this item; a wsType of "SYSTEM" keeps the options button hidden.
     */
    private var workSpaceGroup : WorkSpaceResponse.Data? = null

    companion object{
        val WORK_SPACE_ITEM = "WORK_SPACE_ITEM"
    }

    override fun setupView() {
        // Callers must put a WorkspaceItem under WORK_SPACE_ITEM, because a missing argument makes
        // this non-null cast throw.
        workSpaceItem = arguments?.getSerializable(WORK_SPACE_ITEM) as WorkSpaceResponse.Data.WorkspaceItem
        // Picks the group by asking DataHelper for the index of the group that holds this
        // resourceId; it stays null when the manager holds no workspaces.
        workSpaceGroup = App.appContext.workSpacesManager.workSpaces?.data?.let {
            it[DataHelper.getPositionOfWorkSpace(App.appContext.workSpacesManager.workSpaces?.data as ArrayList<WorkSpaceResponse.Data>, workSpaceItem?.resourceId ?: "")]
        }
        super.setupView()
        setupPullToRefreshView()
        context?.let{

            topWeekView.create(this@CalendarFragment, workSpaceItem?.resourceId ?: "")
        }

        topWeekView.updateUi()
        // Tapping a day either scrolls to that day's header or, if the day is not loaded yet,
        // keeps loading pages until it is.
        topWeekView.setOnDayClick {
            if(it != null)
            getPositionByDate(it)
        }

        addSnippet = workSpaceItem?.settings?.showSnippet == true

        setupShimmer()

        // Cached articles for this resource are shown at once, and only an empty cache triggers a
        // replacing request.
        if (App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId).size == 0)
            loadNews(true)
        else
            App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId).let{
                it.isEmpty()
                fillRecyclerView(it, true)
            }

        // A 100 dp top padding leaves room for the shimmer header in calendar mode; search mode
        // sets the padding back to 0.
        context?.let { loading?.setPadding(0, ScreenHelper.convertDpToPx(it, 100),0,0) }

        whenPlaceHolderButtonClicked(View.OnClickListener {
            reloadDataFromWebservice()
        })

        setupSearch()
        setup24HoursModification()

    }



    private fun setup24HoursModification() {
        // The toggle flips btn24HoursIsActive, which loadNews sends as isModified. It then does a
        // replacing reload without shimmer, after scrolling to the top so the view starts at the
        // fresh first row.
        btn24Hours.setOnClickListener {
            recyclerView.scrollToPosition(0)
            btn24HoursIsActive = !btn24HoursIsActive
            reloadDataFromWebservice(false)
        }
    }

    var btn24HoursIsActive = false

    private fun setupShimmer(){
        if(workSpaceItem == null)return
        // All ten flags default to false when settings are absent.
        val settings = (workSpaceItem?.settings ?: WorkSpaceResponse.Data.WorkspaceItem.Settings(
            false, false, false, false, false, false, false, false, false, false
        ))


        // Placeholder rows are 10 by default, 16 when rows show no meta data, intro or image, and
        // 4 in edge-to-edge mode. The loop runs 0..count, so it inflates count + 1 rows, for
        // example 11 by default.
        var count = 10
        if(!settings.cellOptionShowMetaData() && !settings.cellOptionShowIntro() && settings.showImages == false)
            count = 16

        if(settings.showEdgeToEdge == true){
            count = 4
        }

        // Cleared first, so a rebuild after a settings change does not stack extra rows.
        shimmerInflateView.removeAllViews()

        for (i in 0 .. count) {

            val view = LayoutInflater.from(context)?.inflate(R.layout.article_item_shimmer, null)
            view?.llIntro?.show(settings.cellOptionShowIntro())
            view?.llMeta?.show(false)
            view?.llImage?.show(settings.showImages == true)
            // Random title widths of 200 to 799 px make the placeholder lines ragged, since
            // nextInt excludes the upper bound.
            view?.sTitle?.layoutParams?.width  = Random.nextInt(200, 800)
            shimmerInflateView.addView(view)
        }

    }

    /**
     * A date picked in the week strip that is not yet in the list. While it is set, no loading row
     * is added, and after a replacing load fillRecyclerView tries to jump to it.
     */
    var selectedDateToLoadData : DateTime? = null


    /**
     * With replace, fromDate and the refresh time are reset to now, so the first block starts
     * today.
     */
    private fun loadNews(replace : Boolean = false){

        if(replace){
            fromDate = DateTime.now()
            lastRefreshedTimed = DateTime.now()
        }

        // This assertion requires setupAdapter to have run first.
        val data = recyclerViewAdapter?.data!!
        // The loading row is appended only for a plain page append, not for a first or replacing
        // load and not while jumping to a picked date, where the shimmer is shown instead.
        if(data.size > 0 && selectedDateToLoadData == null && !replace){
            (recyclerViewAdapter as CalendarAdapter).startLoading()
        }

        recyclerViewAdapter?.data?.let { currentData ->

            val previousReferenceId = ( if(searchQuery == null){
                FromDateFormat.format(fromDate.minusDays(0).toDate())
            }else{
                //SEARCH
                if(currentData.isNotEmpty() && currentData.last() != null && !replace) (currentData.get(currentData.size - 2) as CalendarItem).item.id else null
            })



            // Results arrive through LoadNewsSuccessHandler and LoadNewsErrorHandler, which hold
            // this fragment and the replace flag. Resources of kind "QUERY" are flagged as
            // calendar queries.
            App.appContext.newsManager.loadNews(
                workSpaceItem?.resourceId,
                previousReferenceId,
                replace,
                postQuery = searchQuery,
                requestType = if(searchQuery == null) NewsManager.ArticleRequestType.CALENDAR else NewsManager.ArticleRequestType.CALENDAR_SEARCH,
                onSuccess = LoadNewsSuccessHandler(this, replace),
                onError = LoadNewsErrorHandler(this, replace),
                isCalendarQuery = workSpaceItem?.resourceKind.equals("QUERY"),
                isModified = btn24HoursIsActive

            )
        }


    }

    fun fillRecyclerView(data: List<ArticleResponse.Data.Item>, replace: Boolean) {
        // doAsync only hops to the UI thread here, so clearing, row building and the notify all
        // run on the main thread.
        doAsync {
            uiThread {
                // The loading row of a page load leaves together with the notify below, on the
                // main thread, so the list is never laid out with a row it was not told of.
                (recyclerViewAdapter as CalendarAdapter).stopLoading(true)
                if(replace)
                    recyclerViewAdapter?.clear()


                // Building rows also advances fromDate, so the next loadNews asks for the
                // following block.
                val data = buildDateForCalendar(data)
                if(data.isNotEmpty() || searchQuery != null)
                    hidePlaceHolder()

                else
                    canLoadMorePageFromWebservice = false


                recyclerViewAdapter?.addAll(data)
                recyclerViewAdapter?.notifyDataSetChanged()

                // After a replacing load, a pending date is looked up again; this either scrolls
                // to it or requests another page.
                if(replace && selectedDateToLoadData != null && recyclerViewAdapter != null) {
                    getPositionByDate(selectedDateToLoadData!!)
                }

                // If the view is gone there is no shimmer to stop, so only the loading indicator
                // is hidden and the rest, including ending pull-to-refresh, is skipped.
                val shimmerLayout = (view?.findViewById<ShimmerFrameLayout>(R.id.shimmerView)) ?: run {
                    showLoading(false)
                    return@uiThread
                }

                if (shimmerLayout.isShimmerVisible) {
                    shimmerLayout.stopAndHide()
                } else {
                    showLoading(false)
                }

                if (swipeContainer?.isRefreshing == true) {
                    swipeContainer?.isRefreshing = false
                }



            }
        }
    }



    /**
     * Calendar mode adds, for each of iterateDays + 1 days starting at fromDate, a date header
     * followed by that day's event rows or one empty row; the default of 29 gives 30 headers.
     * Search mode adds one row per item, dated now.
     */
    fun buildDateForCalendar(items: List<ArticleResponse.Data.Item>, iterateDays: Int = 29): List<BaseCalendarItem>{


        val start = System.currentTimeMillis()

        val returnArray = arrayListOf<BaseCalendarItem>()

        val lastDate = fromDate

        val calendar: Calendar = Calendar.getInstance()
        val tz: TimeZone = TimeZone.getDefault()


        if(searchQuery == null) {
            for (i in 0..iterateDays) {
                val newDate = lastDate.plusDays(i)
                val newCalendarItem = DateCalendarItem(newDate)
                returnArray.add(newCalendarItem)

                // The offset is taken for the current moment, not for newDate. For UTC+2 in summer
                // it is 7,200,000 ms, which gives 120 minutes and 2 hours.
                val offsetInMillis: Int = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]

                var minutes: Int = offsetInMillis / (1000 * 60)
                var hours = minutes / 60
                var sign = "+"
                // The sign comes from the raw offset, which leaves out daylight saving.
                if (tz.rawOffset / 1000 < 0) {
                    sign = "-"
                }

                var endOfDay = ( 24 - hours).toString()
                var ss = ""



                // Both day strings are matched as substrings of eventStart, so eventStart must
                // embed the same formatted date followed by "T" and the hour.
                val currentDay = FromDateFormat.format(newDate.toDate())
                val yesterDay = FromDateFormat.format(lastDate.plusDays(i - 1).toDate())

                // With UTC+2, ss is "22". An event starting yesterday at T22 is pulled into today,
                // and today's T22 events are left for tomorrow; endOfDay excludes the same hour.
                // Items with fakeEventStart are matched only on that field holding the current
                // day.
                if(sign  == "+")
                    ss = ( 24 - hours).toString()
                else
                    ss = (0 + hours).toString()


                // Events of this day outside the offset hours, or of the previous day at the offset hour
                items.filter {
                    (((it.eventStart?.contains(currentDay) == true && (it.eventStart?.contains(currentDay + "T$ss") == false && it.eventStart?.contains(currentDay + "T" + endOfDay) == false)) || it.eventStart?.contains(yesterDay + "T$ss") == true) && it.fakeEventStart == null) || it.fakeEventStart?.toString()?.contains(currentDay) == true
                }.let {

                    // A day with no matches still gets an EmptyCalendarItem, so every header has a
                    // row under it.
                    if (it.isEmpty()) {
                        returnArray.add(EmptyCalendarItem(newDate))
                    } else {
                        for (item in it) {
                            returnArray.add(CalendarItem(item, newDate))
                            Log.d("FILTER_TEST", currentDay + "--" +  item.title +  "--" + item.eventStart)
                        }
                    }
                }
            }
        }else{
            //SEARCH
            items.forEach {
                // Search rows are dated with the current time rather than their event date.
                returnArray.add(CalendarItem(it, DateTime()))
            }
        }

        // fromDate moves by Globals.LOAD_NUMBER_OF_DAYS and not by iterateDays + 1;
        // onActivityResult overrides it after its own builds.
        fromDate = fromDate.plusDays(Globals.LOAD_NUMBER_OF_DAYS)

        val end = System.currentTimeMillis()



        return returnArray

    }

    /**
     * Looks up the header whose local date equals the picked date. A result of -1 means the day is
     * not loaded, so the date is recorded, the shimmer is shown and the next page is requested. A
     * null adapter gives a null position, which scrolls to 0.
     */
    fun getPositionByDate(date : DateTime){

        val position: Int? = recyclerViewAdapter?.data?.indexOfFirst { it is DateCalendarItem && it.date?.toLocalDate() == date.toLocalDate() }

        if(position == -1){
            //Laden
            selectedDateToLoadData = date
            shimmerView.startAndShow()
            loadMoreItemsBottom()
        }else{
            //Direct springen
            shimmerView.stopAndHide()
            selectedDateToLoadData = null
            recyclerView.scrollToPosition(position ?: 0)
        }

    }





    override fun setupAdapter() {
        // Set before the adapter is created; onHeaderOnTop depends on header rows being present.
        addHeaders = true
        recyclerViewAdapter = CalendarAdapter(arrayListOf())
        recyclerViewAdapter?.notifyDataSetChanged()
        (recyclerViewAdapter as CalendarAdapter).setOnItemClickListener { position, _ ->
            onItemClicked(position)
        }

        (recyclerViewAdapter as CalendarAdapter).onCalendarAddClicked = AddToCalendarDialogHandler(this)
    }

    override fun onHeaderOnTop(headerView: View, adapterPosition: Int) {
        super.onHeaderOnTop(headerView, adapterPosition)
        // The cast assumes the row at a header position is a DateCalendarItem; moving the strip
        // keeps it in step with the scroll.
        val item = recyclerViewAdapter?.data?.get(adapterPosition) as DateCalendarItem
        item.date?.let {
            topWeekView.moveToDate(it)
        }
    }

    /**
     * Turns paging back on and does a replacing load. The shimmer is skipped on pull-to-refresh,
     * where the swipe spinner is shown instead.
     */
    private fun reloadDataFromWebservice(isPullToRefresh: Boolean? = false) {
        hidePlaceHolder()
        if(isPullToRefresh == false)
            shimmerView.startAndShow()

        canLoadMorePageFromWebservice = true
        loadNews(true)
    }

    private fun setupPullToRefreshView() {
        swipeContainer.setOnRefreshListener {
            reloadDataFromWebservice(true)
            swipeContainer.isRefreshing = true
        }
    }

    override fun loadMoreItemsBottom() {
        // The busy flag is set before requesting, so the base list does not start a second page
        // meanwhile.
        dataFromWebserviceIsLoading = true
        loadNews()
    }

    private fun onItemClicked(position: Int) {
        activity?.let {
            val detail = Intent(activity, ArticleDetailActivity::class.java)
            // The cast assumes the clicked row is a CalendarItem; request code 99 is matched in
            // onActivityResult.
            detail.putExtra("DATA", (recyclerViewAdapter?.data?.get(position) as CalendarItem).item)
            detail.putExtra("TAB_ID", workSpaceItem?.resourceId)
            detail.putExtra("TAB_TYPE", workSpaceItem?.resourceKind)
            detail.putExtra("SOURCE_KIND", workSpaceItem?.resourceKind)
            detail.putExtra("ISSEARCH", searchQuery != null)
            detail.putExtra("SEARCH_QUERY", searchQuery)
            detail.putExtra("REQUEST_TYPE", if(searchQuery == null) 5 else 8)
            detail.putExtra("TITLE", this.workSpaceItem?.title)
            detail.putExtra("FROM_DATE", fromDate)
            startActivityWithAnimation(detail, false, 99)
        }
    }

    private fun setupSearch() {

        etSearch.setOnKeyListener(onKeyListener)

        // SYSTEM groups get no options button here or when search is cancelled.
        if (workSpaceGroup?.wsType.equals("SYSTEM")) {
            btnOptions.hide()
        }

        if (searchQuery == null)
            etSearch?.setText("")

        // Entering search hides the week strip and every header button and shows the search field
        // with the keyboard.
        btnSearch.setOnClickListener {
            btn24Hours.hide()
            topWeekView.hide()
            btnSearch.hide()
            btnOptions.hide()
            searchView.show()
            etSearch.openKeyboard()
            etSearch.requestFocus()
        }

        btnSearchCancel.setOnClickListener {
            btn24Hours.show()
            etSearch?.setText("")
            // The list is rebuilt from cached articles, starting today, only when a search was
            // active.
            if (searchQuery != null) {
                searchQuery = null
                fromDate = DateTime.now()
                fillRecyclerView(
                    App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId),
                    true
                )
            }

            topWeekView.show()
            btnSearch.show()
            if (!workSpaceGroup?.wsType.equals("SYSTEM"))
                btnOptions.show()
            searchView.hide()
            // The shared start date of the week strip is reset so the strip shows the current week
            // again.
            WeekFragment.calendarStartDate = DateTime.now()
            topWeekView.moveToDate(DateTime.now())
            context?.let {
                loading?.setPadding(0, ScreenHelper.convertDpToPx(it, 100),0,0)
                shimmerHeader?.show()
            }
            noDataPlaceHolder?.hide()
            (recyclerViewAdapter as CalendarAdapter).isSearch = false
        }

        btnOptions.setOnClickListener {
            // The shimmer rows are rebuilt before opening the options; request code 54 is passed
            // along with the group ids.
            setupShimmer()
            val intent = Intent(activity, NewsOptionActivity::class.java)
            intent.putExtra("DATA", workSpaceItem)
            intent.putExtra("WORK_SPACE_ID", workSpaceGroup?.id)
            intent.putExtra("WS_TYPE", workSpaceGroup?.wsType)
            intent.putExtra("WS_KIND", workSpaceGroup?.wsKind)
            intent.putExtra("IS_CALENDAR", true)
            intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
            activity?.startActivityWithAnimation(
                intent,
                requestCode = 54,
                openFromBottom = true
            )
        }

    }

    /**
     * Only ENTER on key-up starts a search, so one press runs once; returning false lets other
     * handlers see the key too.
     */
    private val onKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                activity?.closeKeyboard()
                etSearch?.text?.toString()?.let { s ->
                    if (s.isNotEmpty()) {
                        context?.let {
                            loading?.setPadding(0, 0,0,0)
                            shimmerHeader?.hide()
                        }
                        searchQuery = "queryText=" + etSearch.text.toString()
                        reloadDataFromWebservice()
                        topWeekView.hide()
                        (recyclerViewAdapter as CalendarAdapter).isSearch = true
                    }
                }
            }
        }
        false
    }

    /**
     * One subscriber takes every event type and dispatches on class; events whose tabId differs
     * from this resource are ignored. A null query leaves search the way the cancel button does,
     * and any other query starts a search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Throwable::class)
    fun onSearchEvent(event: Any) {
        if(event is SearchEvent) {
            if (event.tabId.equals(workSpaceItem?.resourceId)) {
                if (event.query == null) {
                    if (searchQuery != null) {
                        searchQuery = null
                        fromDate = DateTime.now()
                        fillRecyclerView(
                            App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId),
                            true
                        )
                    }
                    topWeekView.show()
                    WeekFragment.calendarStartDate = DateTime.now()
                    topWeekView.moveToDate(DateTime.now())
                    context?.let {
                        loading?.setPadding(0, ScreenHelper.convertDpToPx(it, 100),0,0)
                        shimmerHeader?.show()
                    }
                    (recyclerViewAdapter as CalendarAdapter).isSearch = false
                } else {
                    context?.let {
                        loading?.setPadding(0, 0,0,0)
                        shimmerHeader?.hide() }
                    searchQuery = "queryText=" + event.query
                    reloadDataFromWebservice()
                    topWeekView.hide()
                    (recyclerViewAdapter as CalendarAdapter).isSearch = true
                }
            }
        }else if(event is WorkSpaceSettingsEvent){
            if(event.tabId.equals(workSpaceItem?.resourceId)){
                setupShimmer()
                // first throws when no group or item matches, so the event must refer to a
                // workspace the manager has loaded.
                workSpaceItem = App.appContext.workSpacesManager.workSpaces?.data?.first {
                    it?.id == event.workSpaceId
                }?.items?.first {
                    it?.resourceId == event.tabId
                }

                // refreshData forces a reload. Otherwise the list reloads only when showSnippet
                // differs from addSnippet, and an unchanged setting just redraws.
                if(event.refreshData == true){
                    reloadDataFromWebservice()
                    return
                }else{
                    if((addSnippet && workSpaceItem?.settings?.showSnippet == true) || (!addSnippet && workSpaceItem?.settings?.showSnippet == false)){
                        recyclerViewAdapter?.notifyDataSetChanged()
                        return
                    }

                    addSnippet = workSpaceItem?.settings?.showSnippet == true

                    reloadDataFromWebservice()
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == 99) {
            // The detail screen returns a day to continue from. The list is rebuilt from cache for
            // daysFromNow.days + 1 days; search mode reads the cache under the "CS-" prefixed key.
            // For example, a result five days ahead gives six headers, and fromDate ends at now
            // plus 5.
            val result = data?.getSerializableExtra("NEWS_FROM_DATE") as DateTime
            // daysBetween counts whole days, so a result less than 24 hours ahead gives 0 and a
            // single day.
            val daysFromNow = Days.daysBetween(DateTime.now(), result)
            fromDate = DateTime.now()
            recyclerViewAdapter?.clear()
            if(searchQuery == null){
                recyclerViewAdapter?.addAll(buildDateForCalendar(App.appContext.newsManager.getWorkSpaceArticles(workSpaceItem?.resourceId), daysFromNow.days))
            }else{
                recyclerViewAdapter?.addAll(buildDateForCalendar(App.appContext.newsManager.getWorkSpaceArticles("CS-${workSpaceItem?.resourceId}"), daysFromNow.days))
            }

            recyclerViewAdapter?.notifyDataSetChanged()
            fromDate = DateTime.now().plusDays(daysFromNow.days)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so search and settings events reach the
        // fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Search text is cleared on every resume, but searchQuery itself is left as it is.
        etSearch?.setText("")
        recyclerViewAdapter?.notifyDataSetChanged()
        // daysBetween counts whole elapsed days, so the reload happens only after 24 hours, not at
        // midnight.
        val daysSinceRefresh = Days.daysBetween(lastRefreshedTimed, DateTime.now()).days
        if(daysSinceRefresh >= 1){
            WeekFragment.calendarStartDate = DateTime.now()
            topWeekView.moveToDate(DateTime.now())
            reloadDataFromWebservice()
        }

    }

    fun showLoading(show: Boolean) {
        loading?.show(show)
    }

    override fun onPause() {
        super.onPause()

    }

}
