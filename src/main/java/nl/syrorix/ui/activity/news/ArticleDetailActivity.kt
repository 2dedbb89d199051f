/*
 * Shows a swipeable pager of article details for a logged-in user, fed by an article list that the
 * news manager keeps under a key built from the intent extras. setupView reads the extras, settles
 * on that key for the request type, builds the pager and wires the toolbar buttons; anyone without
 * a stored login response is sent to LoginActivity instead. visiblePage sets currentArticle and
 * decides which toolbar buttons show and how much room the title gets. Scrolling onto the last
 * page asks the news manager for more articles, with webserviceIsRunning allowing only one request
 * at a time. Closing returns the current pager position and fromDate as the activity result.
 */
package nl.syrorix.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import kotlinx.android.synthetic.main.activity_news_detail.*
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.Managers.NewsManager
import nl.syrorix.R
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.FromDateFormat
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isVisible
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.helper.HashHelper
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.LoginActivity
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.ui.adapter.NewsDetailViewPagerAdapter
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.webservice.ArticleService
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.LoginResponse
import nl.syrorix.webservice.model.SourceResponse
import org.joda.time.DateTime
import org.jetbrains.anko.alert

class ArticleDetailActivity : BaseActivity(R.layout.activity_news_detail) {

    /**
     * Tab id and type come from the extras and are passed on to the adapter; tabId also feeds
     * paging and several list keys.
     */
    private var tabId: String? = null
    private var tabType: String? = null
    var articleId: String? = null
    /**
     * Key under which the article list is read from the news manager. It starts as tabId and
     * setupView may replace it according to the request type.
     */
    private var mapKey: String? = null
    var requestType: NewsManager.ArticleRequestType? = null
    private var searchKey: String? = null
    private var searchOrder: String? = null
    private var isSearch: Boolean = false
    private var sourceKind: String? = null
    private var addSnippet: Boolean = false
    /**
     * Article the pager was opened on; its id picks the first page shown.
     */
    private var workSpaceArticleSmall: ArticleResponse.Data.Item? = null
    /**
     * Read once when the activity is created; visiblePage searches it for the article's source to
     * decide whether the follow button shows.
     */
    private var sourceList: SourceResponse? = App.appContext.sourceManager.source
    var adapter: NewsDetailViewPagerAdapter? = null
    var currentArticle : ArticleDetailResponse.Data? = null
    /**
     * Set when a page load starts and cleared in its success callback; while set, reaching the
     * last page starts no new load.
     */
    var webserviceIsRunning = false
    /**
     * Calendar paging start. It moves 30 days forward after each successful load and is returned
     * to the caller on close.
     */
    var fromDate : DateTime? = null
    private var finishWithAnimation = false
    /**
     * Ids followed during this activity, used by visiblePage to pick the follow icon when a page
     * is shown again.
     */
    var subScribed = ArrayList<String>()
    var is360: Boolean = false

    override fun setupView() {

        // When an article id is passed, the close button gets the close-menu icon and finishing is
        // animated.
        articleId = intent.extras?.getString("ARTICLE_ID", null)
        is360 = intent.extras?.getBoolean(NewsFragment.WORK_SPACE_IS_360, false) ?: false
        App.appContext.articleIdToLaunch = articleId
        if (articleId != null) {
            finishWithAnimation = true
            this.findViewById<ImageView>(R.id.btnClose).setImageResource(R.drawable.ico_close_menu)
        }

        // A stored login response is treated as being logged in; without one the else branch opens
        // the login screen.
        if (StorageHelper.getObject(Globals.PREF_LOGIN_RESPONSE, LoginResponse::class.java) != null) {

            // The cast to a nullable type yields null when the extra is missing, and startItem
            // then falls back to the first page.
            workSpaceArticleSmall = intent.extras?.getSerializable("DATA") as ArticleResponse.Data.Item?
            tabId = intent.extras?.getString("TAB_ID")
            tabType = intent.extras?.getString("TAB_TYPE")
            mapKey = tabId

            val loadingView = findViewById<RelativeLayout>(R.id.loadingNews)
            loadingView?.hide()

            tvToolbarTitle.text = intent.extras?.getString("TITLE")
            searchKey = intent.extras?.getString("SEARCH_QUERY", null)
            searchOrder = intent.extras?.getString("SEARCH_ORDER", null)
            addSnippet = intent.extras?.getBoolean("SEARCH_SNIPPET", false) ?: false
            sourceKind = intent.extras?.getString("SOURCE_KIND", null)
            isSearch = intent.extras?.getBoolean("ISSEARCH", false) ?: false
            // getInt defaults to 0, so a missing extra, 0 or any number outside 1 to 8 maps to
            // NEWS through the else branch; for example 5 gives CALENDAR.
            val requestTypeInt = intent.extras?.getInt("REQUEST_TYPE", 0)

            fromDate = intent.extras?.getSerializable("FROM_DATE") as DateTime?
            requestType = when (requestTypeInt) {
                1 -> NewsManager.ArticleRequestType.SEARCH_QUERY
                2 -> NewsManager.ArticleRequestType.LIKE
                3 -> NewsManager.ArticleRequestType.TOPIC
                4 -> NewsManager.ArticleRequestType.NOTIFICATION
                5 -> NewsManager.ArticleRequestType.CALENDAR
                6 -> NewsManager.ArticleRequestType.CALENDAR_LIVE
                7 -> NewsManager.ArticleRequestType.VERSIONS
                8 -> NewsManager.ArticleRequestType.CALENDAR_SEARCH
                else -> NewsManager.ArticleRequestType.NEWS
            }



            // These checks run in order, so later ones win. NEWS with a search key on tab "t"
            // gives "SEARCH-t".
            if (requestType == NewsManager.ArticleRequestType.NEWS && searchKey != null) {
                mapKey = "SEARCH-$tabId"
            }
            // Another type with a search key hashes the query plus order; a null searchOrder is
            // appended as the text "null" by Kotlin string concatenation.
            if (searchKey != null && requestType != NewsManager.ArticleRequestType.NEWS) {
                mapKey = HashHelper.sha1(searchKey + searchOrder)
            }

            // CALENDAR_SEARCH always ends as "CS-" plus tabId, even when a search key set a hash
            // above.
            if (requestType == NewsManager.ArticleRequestType.CALENDAR_SEARCH) {
                mapKey = "CS-$tabId"
            }

            // The stored list under the fixed key is replaced with one placeholder item that holds
            // only the article id, so the pager has a single page for that article.
            if (requestType == NewsManager.ArticleRequestType.NOTIFICATION) {
                App.appContext.articleIdToLaunch = articleId
                mapKey = "NOTIFICATION_ITEM"
                App.appContext.newsManager.clearWorkSpaceArticles(mapKey.toString())
                App.appContext.newsManager.addWorkSpaceArticles(mapKey.toString(), arrayListOf(
                    ArticleResponse.Data.Item(
                        id = articleId
                    )
                ))
            }

            // VERSIONS reads its own fixed list and, like a direct article launch, uses the
            // close-menu icon and an animated finish.
            if (requestType == NewsManager.ArticleRequestType.VERSIONS) {
                mapKey = "VERSIONS"
                this.findViewById<ImageView>(R.id.btnClose).setImageResource(R.drawable.ico_close_menu)
                finishWithAnimation = true
            }

            this.findViewById<ImageView>(R.id.btnClose).setOnClickListener { whenClosed() }

            // Must run after mapKey is final, because the adapter and the start page are both
            // taken from the list stored under that key.
            setupViewPager()


            // In this class currentArticle is assigned only in visiblePage, so this block acts
            // only if that has already run.
            currentArticle?.let { art ->
                if (art.canSend == true){
                    this.findViewById<ImageView>(R.id.btnEmail).show()
                } else {
                    this.findViewById<ImageView>(R.id.btnEmail).hide()
                }
            }



            // Opens the email screen with the current article and the source kind; nothing happens
            // until an article is set.
            this.findViewById<ImageView>(R.id.btnEmail).setOnClickListener {
                currentArticle?.let { art ->
                    val intent = Intent(this, SendEmailActivity::class.java)
                    intent.putExtra("DATA", art)
                    intent.putExtra("WS_TYPE", sourceKind)
                    startActivityWithAnimation(intent, null, null, true)
                }
            }

            this.findViewById<ImageView>(R.id.btnCall).setOnClickListener {
                val phoneNumber = currentArticle?.contact?.editorial?.phone

                phoneNumber?.let {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + it)
                    startActivity(intent)
                }
            }

            this.findViewById<ImageView>(R.id.btnShare).setOnClickListener {

                currentArticle?.let { art ->
                    if (art.links != null ) {
                        // The dialog appears only when the article has a links list; the email
                        // choice just triggers the email button's own click handler.
                        alert {
                            titleResource = R.string.ArticleOverViewShareTitle
                            messageResource = R.string.ArticleOverViewShareDescription
                            positiveButton(R.string.ArticleOverViewShareEmailButton) {
                                this@ArticleDetailActivity.findViewById<ImageView>(R.id.btnEmail).performClick()
                            }

                            negativeButton(R.string.ArticleOverViewShareSocialButton) {
                                try {
                                    // first throws NoSuchElementException when no link has kind
                                    // "social"; it is caught, so the share sheet simply does not
                                    // open. A social link with a null value shares empty text.
                                    val url = currentArticle?.links?.first { it?.kind == "social" }?.value ?: ""
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "text/plain"
                                    intent.putExtra(Intent.EXTRA_TEXT, url)
                                    startActivity(
                                        Intent.createChooser(
                                            intent,
                                            getString(R.string.ArticleOverViewShareTitle)
                                        )
                                    )
                                } catch (e: NoSuchElementException) {

                                }
                            }

                            neutralPressed(R.string.Cancel) { it.dismiss() }
                        }.show()
                    }
                }
            }

            // The selected icon is set before the request, while the id is stored in subScribed
            // only inside the callback given to followArticle.
            this.findViewById<ImageView>(R.id.btnFollow).setOnClickListener {
                currentArticle?.id?.let { articleId ->
                    this.findViewById<ImageView>(R.id.btnFollow).setImageResource(R.drawable.ico_follow_selected)
                    ArticleService.followArticle(articleId,
                        { _, _ ->  subScribed.add(articleId)})
                }
            }

        } else {

            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK clears the current task, so the login screen
            // becomes its only activity and back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Besides storing the article, this sets every toolbar button's visibility. Email and share
     * are never shown together: share needs a social link, and email needs no social link plus
     * canSend true.
     */
    fun visiblePage(article: ArticleDetailResponse.Data? = null) {
        var urlLink : ArticleDetailResponse.Data.Link? = null
        try {
            urlLink = article?.links?.first { it?.kind == "social"}
        } catch (e: NoSuchElementException) { }

        currentArticle = article

        var hasSubscription = false
        // Looks up the first source whose id matches the article's source; a missing match or
        // missing data leaves hasSubscription false through the catch or the elvis.
        try {
            hasSubscription = sourceList?.data?.first { it?.id == article?.source }?.hasPressalert
                    ?: false
        } catch (e: Exception) {

        }


        this.findViewById<ImageView>(R.id.btnCall).show(article?.contact != null)
        this.findViewById<ImageView>(R.id.btnEmail).show(urlLink == null && article?.canSend == true)
        this.findViewById<ImageView>(R.id.btnShare).show(urlLink != null)
        this.findViewById<ImageView>(R.id.btnFollow).show(hasSubscription)
        if (this.findViewById<ImageView>(R.id.btnFollow).isVisible()) {
            if (subScribed.contains(article?.id)) {
                this.findViewById<ImageView>(R.id.btnFollow).setImageResource(R.drawable.ico_follow_selected)
            } else {
                this.findViewById<ImageView>(R.id.btnFollow).setImageResource(R.drawable.ico_follow)
            }
        }

        // Padding in dp on both sides of the title: 40 base plus 40 for each visible call or
        // follow button. With both visible it is 120 dp left and right, so the title stays centred
        // between the buttons.
        var margin = 40
        if (this.findViewById<ImageView>(R.id.btnCall).isVisible()) {
            margin += 40
        }
        if (this.findViewById<ImageView>(R.id.btnFollow).isVisible()) {
            margin += 40
        }

        this.findViewById<RelativeLayout>(R.id.llToolbarTitle)
            .setPadding(
                ScreenHelper.convertDpToPx(
                    this,
                    margin
                ), 0, ScreenHelper.convertDpToPx(this, margin), 0
            )
    }

    private fun setupViewPager() {
        val workSpaceArticles = App.appContext.newsManager.getWorkSpaceArticles(mapKey)
        adapter = NewsDetailViewPagerAdapter(
            supportFragmentManager,
            workSpaceArticles, isSearch, workSpaceId = tabId, workSpaceType = tabType, viewType = mapKey.orEmpty(), is360 = is360
        )
        viewPager.adapter = adapter
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
        viewPager.offscreenPageLimit = 0

        // Set current item
        val startItem = App.appContext.newsManager.getWorkSpaceArticles(mapKey)!!
            .indexOfFirst { it.id == workSpaceArticleSmall?.id }

        // indexOfFirst gives -1 when the launched article is not in the list. ViewPager raises
        // negative items to 0, so the pager then opens on the first page. The !! assumes a list is
        // stored under mapKey.
        viewPager.currentItem = startItem

        // onPageScrolled fires many times during one swipe, which is why the load below is gated
        // by webserviceIsRunning.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                val workSpaceArticles = App.appContext.newsManager.getWorkSpaceArticles(mapKey.toString())

                // Mark the article as read
                workSpaceArticles?.get(position)?.isReaded = true

                adapter?.let {
                    // on last index?
                    if (position == it.count - 1 && !webserviceIsRunning) {
                        // For NOTIFICATION, CALENDAR_LIVE and VERSIONS the loading view stays
                        // hidden, but the load request is still made.
                        if (requestType != NewsManager.ArticleRequestType.NOTIFICATION &&
                            requestType != NewsManager.ArticleRequestType.CALENDAR_LIVE &&
                            requestType != NewsManager.ArticleRequestType.VERSIONS) findViewById<RelativeLayout>(
                            R.id.loadingNews
                        )?.show()

                        // Paging continues after the last loaded article's id; CALENDAR pages by
                        // the formatted fromDate instead.
                        var lastId : String? = it.newsItems?.last()?.id
                        if (requestType == NewsManager.ArticleRequestType.CALENDAR) {
                            lastId =  FromDateFormat.format(fromDate?.plusDays(0)?.toDate() )
                        }


                        // Set before the request so further scroll callbacks on the last page do
                        // not start a second load.
                        webserviceIsRunning = true

                        requestType?.let{ type ->
                            App.appContext.newsManager.loadNews(
                                tabId,
                                lastId,
                                false,
                                postQuery = searchKey,
                                orderBy = searchOrder,
                                requestType = type,
                                wsKind = sourceKind,
                                articleId = articleId,
                                onSuccess = { responseCode ->
                                    this@ArticleDetailActivity.runOnUiThread {
                                        // Runs on the UI thread because the callback may arrive
                                        // elsewhere. Moving fromDate 30 days ahead makes the next
                                        // calendar load start one window later, and
                                        // notifyDataSetChanged lets the pager show the items added
                                        // to the list.
                                        fromDate = fromDate?.plusDays(30)
                                        findViewById<RelativeLayout>(R.id.loadingNews)?.hide()
                                        adapter?.notifyDataSetChanged()
                                        webserviceIsRunning = false
                                    }
                                }, is360 = is360)
                        }
                    }
                }

            }

            // A page change stops any playing video so it does not keep playing off screen.
            override fun onPageSelected(position: Int) {
                //close the player when user swipes
                Jzvd.releaseAllVideos();


            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The result carries the pager position and the possibly advanced fromDate, then finishes with
     * or without animation as chosen in setupView.
     */
    fun whenClosed() {
        // Send back the current news article position to the previous activity
        val intent = Intent()
        intent.putExtra("POSITION", viewPager.currentItem)
        intent.putExtra("NEWS_FROM_DATE", fromDate)
        setResult(Activity.RESULT_OK, intent)
        finishAnimated(finishWithAnimation)
    }

    /**
     * Pausing releases videos, so starting another activity, such as email or share, stops
     * playback.
     */
    override fun onPause() {
        super.onPause()
        //release all Jzvd's videos when new intents are started
        Jzvd.releaseAllVideos();
    }

    override fun onBackPressed() {
        // When the video player consumes back, for example to leave full screen, the activity
        // stays open; otherwise it closes with its result.
        if (Jzvd.backPress()){
            return;
        }
        whenClosed()
    }
}
