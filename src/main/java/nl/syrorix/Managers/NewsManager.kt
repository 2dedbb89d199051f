/*
 * Caches article lists fetched from the article and search services under string keys, and
 * reshapes calendar responses into a day-by-day list. loadNews derives a key from the request
 * type, optionally empties that key's main and shadow lists, calls the matching service and, in a
 * shared success handler, marks read items, stores them under the key and passes the response on.
 * A second map collects newer items from loadShadowNews, prepended newest-first, which
 * mergeWorkSpaceArticles later moves to the front of the main list.
 */
package nl.syrorix.Managers

import nl.syrorix.extensions.ServiceFormat
import nl.syrorix.extensions.toDate
import nl.syrorix.helper.HashHelper
import nl.syrorix.webservice.ArticleService
import nl.syrorix.webservice.SearchService
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.joda.time.DateTime
import org.joda.time.Days

class NewsManager {

    /**
     * Picks the service loadNews calls and the shape of its storage key; NOTIFICATION, VERSIONS
     * and CALENDAR_LIVE send no request at all.
     */
    enum class ArticleRequestType {
        NEWS,
        SEARCH_QUERY,
        LIKE,
        TOPIC,
        NOTIFICATION,
        CALENDAR,
        CALENDAR_LIVE,
        CALENDAR_SEARCH,
        VERSIONS
    }

    /**
     * Main store, one list per key; paging appends to it, and getWorkSpaceArticles hands out these
     * same instances for existing keys.
     */
    private val newsMap: HashMap<String, ArrayList<ArticleResponse.Data.Item>> = HashMap()
    /**
     * Shadow store for the same keys, filled by loadShadowNews and copied into newsMap only by
     * mergeWorkSpaceArticles.
     */
    private val newsShadowMap: HashMap<String, ArrayList<ArticleResponse.Data.Item>> = HashMap()

    /**
     * Loads the news for the given selected Workspace
     *
     * @param onSuccess Success callback
     * @param onError Error callback
     */
    fun loadNews(
        workSpaceResourceId: String? = null,
        fromItemId: String? = null,
        replace: Boolean? = null,
        postQuery: String? = null,
        orderBy: String? = null,
        requestType: ArticleRequestType,
        addSnippet: Boolean? = null,
        wsKind: String? = null,
        articleId: String? = null,
        onSuccess: ((ArticleResponse) -> Unit)? = null,
        onError: ((ErrorResponse) -> Unit)? = null,
        isCalendarQuery: Boolean? = false,
        searchType: Int? = 0,
        isModified: Boolean? = false,
        is360: Boolean? = false,
        isSection: Boolean? = null,
        sectionId: String? = null,
        regionId: String? = null
    ) {
        // Keys can coincide across types: NEWS without postQuery and CALENDAR both reduce to the
        // bare workspace id, so for ws1 they share one list, while NEWS with a query uses
        // SEARCH-ws1. A null id is concatenated as the text null, e.g. LIKE without articleId
        // gives Rnull.
        val mapItemKey: String = when (requestType) {
            ArticleRequestType.NEWS -> "" + (if (postQuery.isNullOrEmpty()) "" else "SEARCH-") + workSpaceResourceId
            // Query and ordering are hashed together, so the same query under another orderBy gets
            // its own list.
            ArticleRequestType.SEARCH_QUERY -> HashHelper.sha1(postQuery + orderBy)
            ArticleRequestType.LIKE -> "R" + articleId
            ArticleRequestType.TOPIC -> "T" + articleId
            ArticleRequestType.NOTIFICATION -> "NOTIFICATION_ITEM"
            ArticleRequestType.CALENDAR -> workSpaceResourceId ?: ""
            ArticleRequestType.CALENDAR_LIVE -> "LIVE-" + articleId
            ArticleRequestType.CALENDAR_SEARCH -> "CS-" + workSpaceResourceId
            ArticleRequestType.VERSIONS -> "VERSIONS"
        }

        // Check if we want to load news from the beginning
        // if we do, for this workspace we clean all the item in the store before continuing with
        // the load
        val originFilterId: String?
        if (replace == true) {
            // Clearing happens before the request and even when the branch below sends none
            // because an id is missing.
            clearWorkSpaceArticles(mapItemKey)
            clearShadowWorkSpaceArticles(mapItemKey)
            originFilterId = null
        } else {
            // Only NEWS and CALENDAR_SEARCH read originFilterId; the other types pass fromItemId
            // through, so replace does not reset their paging.
            originFilterId = fromItemId
        }

        // Passed by reference to every service call; type is not read. Missing data or an empty
        // item list stores nothing, yet onSuccess still runs for any non-null response.
        fun successFunction(newsObject: ArticleResponse?, type: Int? = null) {
            newsObject?.data?.let { data ->
                if (!data.items.isNullOrEmpty()) {

                    // Mark the items that are in the read list
                    newsObject.data?.items?.forEach {
                        // Becomes true or false by membership in the response's read id list, or
                        // null when that list is absent.
                        it?.isReaded = newsObject.data?.read?.contains<Any?>(it.id)
                    }

                    // Add found objects to the articles property
                    // we check if we are calling the calendar service or another service
                    if (requestType != ArticleRequestType.CALENDAR && requestType != ArticleRequestType.CALENDAR_SEARCH) {
                        // Non-calendar pages are appended in server order, unsorted and without
                        // removing duplicates.
                        addWorkSpaceArticles(mapItemKey, newsObject.data?.items as ArrayList<ArticleResponse.Data.Item>)
                    } else {


                        var listData = newsObject.data?.items?.toMutableList()

                        if (requestType == ArticleRequestType.CALENDAR) {

                            if(isModified==true)
                            {
                                // With isModified set, only items modified within the last 24
                                // hours (86,400,000 ms) survive; items with no modified time fail
                                // the == true check and are dropped.
                                val dayInMillis = System.currentTimeMillis() - (24 * 60 * 60 * 1000)

                                listData = listData?.filter {

                                    val modified = it?.modified?.time
                                    modified?.let { it >= dayInMillis } == true

                                }?.toMutableList()
                            }

                            val newList : ArrayList<ArticleResponse.Data.Item> = arrayListOf()

                            var mapTextString = System.currentTimeMillis()

                            listData?.forEach { item ->
                                if (item != null){

                                    // Each multi-day event gets one copy per later calendar day.
                                    // Example: start Monday 14:00, end Wednesday 10:00 gives 2
                                    // days between local dates, so copies start Tuesday and
                                    // Wednesday with hour and minute set to 0, while the original
                                    // keeps Monday 14:00.
                                    if (item.isMultiDayEvent()){

                                        if(isModified==true) {
                                            item.isFilteredByMod = true
                                        }

                                        item.isAMultiEvent = true
                                        val fromDate = DateTime(item.eventStart?.toDate()).toLocalDate()
                                        val toDate = DateTime(item.eventEnd?.toDate()).toLocalDate()
                                        val daysBetween = Days.daysBetween(fromDate, toDate).days
                                        if (daysBetween >= 1){
                                            for (day in 1 .. daysBetween) {

                                                val itemCopy = item.copy()

                                                val fakeDateTime = item.getEventStartAsDateTime().plusDays(day)
                                                val newFakeDate = fakeDateTime?.hourOfDay()?.setCopy(0)?.minuteOfHour()?.setCopy(0)

                                                // Days.daysBetween counts whole 24-hour periods, so
                                                // today's midnight seen from later today gives 0 and
                                                // is kept, while yesterday's midnight gives -1 and
                                                // is skipped.
                                                val daysBetween = Days.daysBetween(DateTime(), newFakeDate).days
                                                if(daysBetween>=0) {

                                                    itemCopy.fakeEventStart = newFakeDate
                                                    itemCopy.fakeEventStartMillis = ServiceFormat.format(newFakeDate?.minusHours(1)?.millis)
                                                    newList.add(itemCopy)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            var mapTextStringEnd = System.currentTimeMillis()

                            var startListEvents = System.currentTimeMillis()
                            listData?.addAll(newList)

                            // Originals, recognised by a null fakeEventStart, are removed when
                            // they start a full day or more before now; copies already passed
                            // their own check. An event that began three days ago and ends
                            // tomorrow thus loses its original but keeps its copies for today and
                            // tomorrow.
                            listData?.removeAll {


                                if(it?.fakeEventStart == null){
                                    val daysBetween = Days.daysBetween(DateTime(), DateTime(it?.eventStart?.toDate())).days
                                    daysBetween < 0
                                }else{
                                    false
                                }

                            }
                            var listFilteredEnd = System.currentTimeMillis()
                        }

                        var startMultiMap = System.currentTimeMillis()

                        // CALENDAR_SEARCH reaches here without expansion and is sorted too; items
                        // with a null sortString come first.
                        val sortList =  listData?.sortedBy { newItem -> newItem?.sortString() }

                        val sortedList = ArrayList(sortList)

                        // Sorting covers only this page before it is appended, and the response
                        // items are replaced so onSuccess sees exactly what was stored.
                        addWorkSpaceArticles(mapItemKey, sortedList)
                        newsObject.data?.items = sortedList

                        var endTimeEnd = System.currentTimeMillis()
                    }
                }
            }

            if (newsObject != null && onSuccess != null) {
                onSuccess(newsObject)
            }
        }

        // Nothing is stored or restored on failure, so a failed replace leaves the key's lists
        // empty.
        fun errorFunction(errorObject: ErrorResponse) {
            if (onError != null) {
                onError(errorObject)
            }
        }

        // load the news objects depending on the type
        when (requestType) {
            // Each branch sends a request only when its required ids are present; otherwise
            // neither callback runs.
            ArticleRequestType.NEWS -> {
                if (workSpaceResourceId != null) {
                    ArticleService.get(workSpaceResourceId = workSpaceResourceId, fromItemId = originFilterId, toItemId = null, searchQuery = postQuery, wsKind = wsKind, isCalendarQuery = false, onSuccess = ::successFunction, onError = ::errorFunction, requestReference = 0, is360 = is360, isSection = isSection, addSnippet = addSnippet, regionId = regionId, sectionId = sectionId)
                }
            }
            ArticleRequestType.SEARCH_QUERY -> {
                if (postQuery != null) {

                    SearchService.search(
                        searchString = postQuery,
                        orderBy = orderBy,
                        fromId = fromItemId,
                        searchType = searchType,
                        addSnippet = addSnippet,
                        onSuccess = ::successFunction,
                        onError = ::errorFunction
                    )
                }
            }
            ArticleRequestType.LIKE -> {
                if (workSpaceResourceId != null && articleId != null) {
                    ArticleService.getLike(sourceId = workSpaceResourceId, articleId = articleId, fromItemId = fromItemId, onSuccess = ::successFunction, onError = ::errorFunction)
                }
            }
            ArticleRequestType.TOPIC -> {
                if (workSpaceResourceId != null && articleId != null) {
                    ArticleService.getTopic(sourceId = workSpaceResourceId, articleId = articleId, fromItemId = fromItemId, onSuccess = ::successFunction, onError = ::errorFunction)
                }
            }
            ArticleRequestType.CALENDAR -> {
                if (workSpaceResourceId != null) {
                    // Paging uses fromItemId directly as fromDate, so replace does not reset the
                    // calendar start point.
                    ArticleService.getCalendar(workSpaceResourceId = workSpaceResourceId, fromDate = fromItemId, onSuccess = ::successFunction, onError = ::errorFunction, isCalendarQuery = isCalendarQuery)
                }
            }
            ArticleRequestType.CALENDAR_SEARCH -> {
                if (workSpaceResourceId != null) {
                    // The search window starts yesterday.
                    ArticleService.get(workSpaceResourceId = workSpaceResourceId, fromItemId = originFilterId, toItemId = null, searchQuery = postQuery, wsKind = "CALENDAR", isCalendarQuery = isCalendarQuery, addSnippet = addSnippet, onSuccess = ::successFunction, onError = ::errorFunction, requestReference = 0, fromDate = DateTime().minusDays(1))
                }
            }
            ArticleRequestType.NOTIFICATION -> { }
            ArticleRequestType.VERSIONS -> { }
            else -> { }
        }
    }

    /**
     * A null id yields a throwaway list. An existing key returns the stored list itself; a new key
     * stores an empty list but returns a different one, which addWorkSpaceArticles then writes
     * back.
     */
    fun getWorkSpaceArticles(id: String?): ArrayList<ArticleResponse.Data.Item> {
        if (id == null) {
            return ArrayList()
        }

        if (newsMap.containsKey(id)) {
            return newsMap[id] ?: ArrayList()
        } else {
            newsMap[id] = ArrayList()
        }

        return ArrayList()
    }

    /**
     * Appends after existing items, e.g. [a, b] plus [c] becomes [a, b, c]; the assignment
     * registers the list when the key was new.
     */
    fun addWorkSpaceArticles(id: String, articles: ArrayList<ArticleResponse.Data.Item>) {
        val workSpaceArticles = getWorkSpaceArticles(id)
        workSpaceArticles.addAll(articles)
        newsMap[id] = workSpaceArticles
    }

    fun clearAndAddWorkSpaceArticles(id: String, articles: ArrayList<ArticleResponse.Data.Item>) {
        clearWorkSpaceArticles(id)
        addWorkSpaceArticles(id, articles)
    }

    /**
     * Installs a new empty list instead of emptying the old one, so lists handed out earlier keep
     * their items.
     */
    fun clearWorkSpaceArticles(id: String?) {
        if (id != null) {
            newsMap[id] = ArrayList()
        }
    }

    /**
     * Leaves newsShadowMap untouched.
     */
    fun clearAll() {
        newsMap.clear()
    }

    /**
     * Requests items newer than the first shadow entry by sending it as toItemId; the caller's
     * toItemId is used only while the shadow list is empty. Results are kept, and onSuccess
     * called, only when the callback reports type 1 with items present. A null resourceId still
     * sends the request and calls onSuccess but stores nothing.
     */
    fun loadShadowNews(workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem?, toItemId: String? = null, searchQuery: String? = null, onSuccess: ((ArrayList<ArticleResponse.Data.Item>) -> Unit)? = null, onError: ((errorObject: ErrorResponse) -> Unit)? = null) {
        if (workSpaceItem != null) {
            // Fill originFilterId with the first object in the articles
            var originFilterId: String? = toItemId
            if (getShadowWorkSpaceArticles(workSpaceItem.resourceId).isNotEmpty()) {
                originFilterId = getShadowWorkSpaceArticles(workSpaceItem.resourceId).first().id
            }

            // load the shadow news
            ArticleService.get(workSpaceResourceId = workSpaceItem.resourceId, fromItemId = null, toItemId = originFilterId, searchQuery = searchQuery, wsKind = workSpaceItem.resourceKind, onSuccess = { newsObject, type ->
                // Add the new items in front of the shadow articles
                if (type == 1) {
                    if (newsObject?.data != null && newsObject.data?.items.isNullOrEmpty().not()) {
                        if (workSpaceItem.resourceId != null) {
                            addShadowWorkSpaceArticles(workSpaceItem.resourceId!!, newsObject.data?.items as ArrayList<ArticleResponse.Data.Item>)
                        }

                        if (onSuccess != null) {
                            onSuccess(newsObject.data?.items as ArrayList<ArticleResponse.Data.Item>)
                        }
                    }
                }
            }, onError = {
                if (onError != null) {
                    onError(it)
                }
            }, requestReference = 1)
        }
    }

    fun getShadowWorkSpaceArticles(id: String?): ArrayList<ArticleResponse.Data.Item> {
        if (id == null) {
            return ArrayList()
        }

        if (newsShadowMap.containsKey(id)) {
            return newsShadowMap[id] ?: ArrayList()
        } else {
            newsShadowMap[id] = ArrayList()
        }

        return ArrayList()
    }

    /**
     * Prepends, so shadow [c, d] plus [a, b] becomes [a, b, c, d] and first() stays the newest id
     * for the next loadShadowNews.
     */
    private fun addShadowWorkSpaceArticles(id: String, articles: ArrayList<ArticleResponse.Data.Item>) {
        val workSpaceArticles = getShadowWorkSpaceArticles(id)
        workSpaceArticles.addAll(0, articles)
        newsShadowMap[id] = workSpaceArticles
    }

    fun clearShadowWorkSpaceArticles(id: String?) {
        if (id != null) {
            newsShadowMap[id] = ArrayList()
        }
    }

    /**
     * The shadow list is not cleared, so merging twice without clearShadowWorkSpaceArticles
     * inserts the same items again; main [c] with shadow [a, b] becomes [a, b, c].
     */
    fun mergeWorkSpaceArticles(id: String?) {
        if (id != null) {
            val workSpaceArticles = getWorkSpaceArticles(id)
            workSpaceArticles.addAll(0, getShadowWorkSpaceArticles(id))
            newsMap[id] = workSpaceArticles
        }
    }
}
