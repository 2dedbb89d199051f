package nl.syrorix

import android.app.AlertDialog
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import nl.syrorix.ui.activity.LoginActivity
import nl.syrorix.ui.activity.calendar.LiveAgendaActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.news.NewsImageViewerActivity
import nl.syrorix.ui.adapter.NewsAdapter
import nl.syrorix.ui.fragment.news.NewsDetailFragment
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.ui.fragment.news.NewsImageSliderFragment
import nl.syrorix.ui.fragment.news.NewsMasterFragment
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** J15-J17 and the add-to-agenda button: the article detail, reached by tapping an article in a news column. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()

        const val TITLE_103 = "Kabinet presenteert klimaatplan van 28 miljard: kritiek van boeren en industrie"

        /** Logs in and taps article [id] in the first news column; returns the detail with that page loaded. */
        fun openArticle(id: String): ArticleDetailActivity {
            val main = AppRunner.logIn()
            val list = AppRunner.waitFor("the news column with article $id") {
                views(main.window.decorView).filterIsInstance<RecyclerView>()
                    .firstOrNull { it.isShown && (it.adapter as? NewsAdapter)?.data?.any { a -> a.id == id } == true }
            }
            tapRow(list, (list.adapter as NewsAdapter).data.indexOfFirst { it.id == id })
            return loaded(open(main, ArticleDetailActivity::class.java))
        }

        fun tapRow(list: RecyclerView, position: Int) {
            list.scrollToPosition(position)
            AppRunner.waitFor("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        }

        /** Waits until the current page of [detail] shows its article. */
        fun loaded(detail: ArticleDetailActivity): ArticleDetailActivity {
            AppRunner.waitFor("the article on the current page") { page(detail).takeIf { title(detail).isNotEmpty() } }
            return detail
        }

        /** The fragment of the current page of the detail pager. */
        fun page(detail: ArticleDetailActivity): NewsDetailFragment? {
            val item = detail.adapter?.newsItems?.getOrNull(detail.findViewById<ViewPager>(R.id.viewPager).currentItem) ?: return null
            return detail.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>()
                .firstOrNull { (it.arguments?.getSerializable("DATA") as ArticleResponse.Data.Item?)?.id == item.id && it.view != null }
        }

        fun <T : View> on(detail: ArticleDetailActivity, id: Int): T = page(detail)!!.requireView().findViewById(id)

        fun title(detail: ArticleDetailActivity): String = page(detail)?.view?.findViewById<TextView>(R.id.tvTitle)?.text?.toString().orEmpty()

        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

        fun alertButton(which: Int) = AppRunner.waitFor("an alert") { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }.getButton(which)

        /** Taps the column tab [index] of the news tab; returns the column [resourceId] once its rows are loaded. */
        fun column(main: nl.syrorix.ui.activity.AppMainActivity, index: Int, resourceId: String): NewsFragment {
            val topNav = (main.newsFragment as NewsMasterFragment).topNavigationFragment
            AppRunner.waitFor("the column tabs") { topNav.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount > index } }
                .getTabAt(index)!!.view.performClick()
            return AppRunner.waitFor("the column $resourceId") {
                topNav.childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull {
                    (it.arguments?.getSerializable(NewsFragment.WORK_SPACE_ITEM) as WorkSpaceResponse.Data.WorkspaceItem?)?.resourceId == resourceId &&
                        (it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
                }
            }
        }

        /** Builds the [cls] activity that [from] started, as the system would, skipping other starts. */
        fun <T : android.app.Activity> open(from: android.app.Activity, cls: Class<T>): T {
            val intent = AppRunner.waitFor("${cls.simpleName} started") {
                generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            }
            return Robolectric.buildActivity(cls, intent).setup().get()
        }

        /** Where a swipe settles, once the pages the pager holds have shown their articles (a page
         *  whose answer arrives after the pager dropped its view can't show it). Robolectric draws
         *  nothing, so a smooth scroll would never reach its page: the pager jumps there. */
        fun swipeTo(pager: ViewPager, page: Int) {
            val detail = pager.context as ArticleDetailActivity
            AppRunner.waitFor("the pages held by the pager") {
                detail.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>()
                    .all { it.view?.findViewById<TextView>(R.id.tvTitle)?.text?.isNotEmpty() ?: true }.takeIf { it }
            }
            AppRunner.idle(500)
            pager.setCurrentItem(page, false)
        }

        /** The next activity [activity] started for [action], skipping others (e.g. the main screen's permission request). */
        fun started(activity: android.app.Activity, action: String): Intent = AppRunner.waitFor("an activity for $action") {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == action }
        }

        /** The titles of the article rows in [list]. */
        fun titles(list: ViewGroup): Set<String> = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }.toSet()

        fun serverLog(): String = File("target/stub-server.log").takeIf { it.exists() }?.readText().orEmpty()
    }

    // J15: the tapped article is shown with its blocks, and a swipe shows the next article of the column.
    @Test
    fun theTappedArticleShowsItsBlocksAndASwipeShowsTheNext() {
        val detail = openArticle("103")
        assertEquals(TITLE_103, title(detail))
        assertEquals("Aangevuld met reacties van boeren en industrie.", on<TextView>(detail, R.id.tvEditorNote).text.toString())
        assertTrue(on<TextView>(detail, R.id.tvContent).text.contains("28 miljard euro naar isolatie"))
        assertTrue(on<TextView>(detail, R.id.tvLocation).text.contains("Den Haag"))
        assertTrue(on<View>(detail, R.id.llUrgency).isShown)
        assertEquals("3", on<TextView>(detail, R.id.tvVersion).text.toString())
        assertTrue(on<TextView>(detail, R.id.tvCopyright).text.startsWith("Eva Jansen,Pieter Bakker | NB-2024-103"))
        assertEquals(3, AppRunner.waitFor("the source chips") { on<ViewGroup>(detail, R.id.llSourceBlock).childCount.takeIf { it == 3 } })
        // a link that no app on the device opens stays shut
        shadowOf(detail.application).checkActivities(true)
        on<ViewGroup>(detail, R.id.llSourceBlock).getChildAt(0).performClick()
        shadowOf(detail.application).checkActivities(false)

        val pager = detail.findViewById<ViewPager>(R.id.viewPager)
        swipeTo(pager, pager.currentItem + 1)
        AppRunner.waitFor("the next article") { title(detail).takeIf { it.startsWith("Video: duizenden mensen") } }
    }

    // J15: swiping to the last article of the column loads the column's next articles into the pager.
    @Test
    fun swipingToTheLastArticleLoadsTheNextOnes() {
        val main = AppRunner.logIn()
        val list = column(main, 1, "regio").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapRow(list, 0)
        val detail = loaded(open(main, ArticleDetailActivity::class.java))
        assertEquals(50, detail.adapter!!.count)
        val pager = detail.findViewById<ViewPager>(R.id.viewPager)
        swipeTo(pager, 49)
        AppRunner.waitFor("the next articles") { detail.adapter!!.count.takeIf { it == 60 } }
        swipeTo(pager, 50)
        AppRunner.waitFor("the 51st article") { title(detail).takeIf { it.startsWith("Regiobericht 51:") } }
    }

    // J15 toolbar: follow is stored on the server, call dials the editorial desk, share sends the social link, close hands back the position.
    @Test
    fun theToolbarFollowsCallsSharesAndCloses() {
        val detail = openArticle("103")
        val follows = Regex("POST /services/settings/subscriptions/items 200").findAll(serverLog()).count()
        detail.findViewById<View>(R.id.btnFollow).performClick()
        AppRunner.waitFor("the follow on the server") { detail.subScribed.takeIf { "103" in it } }
        assertEquals(follows + 1, Regex("POST /services/settings/subscriptions/items 200").findAll(serverLog()).count())

        detail.findViewById<View>(R.id.btnCall).performClick()
        assertEquals("tel:+31701234567", started(detail, Intent.ACTION_DIAL).dataString)

        detail.findViewById<View>(R.id.btnShare).performClick()
        alertButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val chooser = started(detail, Intent.ACTION_CHOOSER)
        assertEquals("https://nieuwsdienst.example/s/103",
            (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        val position = detail.findViewById<ViewPager>(R.id.viewPager).currentItem
        detail.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(detail.isFinishing)
        assertEquals(position, shadowOf(detail).resultIntent.getIntExtra("POSITION", -1))
    }

    // J15: without a stored login the detail sends the user to the login screen.
    @Test
    fun withoutAStoredLoginTheDetailOpensTheLoginScreen() {
        val intent = Intent(App.appContext, ArticleDetailActivity::class.java)
            .putExtra("DATA", ArticleResponse.Data.Item(id = "103", sourceId = "nieuws"))
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        assertTrue(detail.isFinishing)
    }

    // J16: related and dossier lists load more until all are shown, each article once; a tapped related article opens.
    @Test
    fun relatedAndDossierLoadMoreAndATappedRelatedArticleOpens() {
        val detail = openArticle("103")
        val related = on<LinearLayout>(detail, R.id.blockRelatedView)
        val dossier = on<LinearLayout>(detail, R.id.blockDossierView)
        /** Waits for [count] different articles in [list], then checks that no row came twice. */
        fun rows(list: LinearLayout, count: Int) {
            AppRunner.waitFor("$count articles") { titles(list).takeIf { it.size == count } }
            AppRunner.idle(500)
            assertEquals(count, list.childCount)
        }
        rows(related, 3)
        assertTrue(on<TextView>(detail, R.id.tvRelatedHeader).text.contains("5"))
        on<View>(detail, R.id.btnLoadMoreRelated).performClick()
        rows(related, 5)
        assertFalse(on<View>(detail, R.id.btnLoadMoreRelated).isShown)

        rows(dossier, 3)
        val header = on<TextView>(detail, R.id.tvDossierHeader)
        assertTrue(header.isShown)
        assertEquals(detail.getString(R.string.ArticleDetailRelatedCellTopicCount).replace("%d", "7"), header.text.toString())
        on<View>(detail, R.id.btnLoadMoreDossier).performClick()
        rows(dossier, 7)
        assertTrue(titles(dossier).contains("Het klimaat en de polder"))
        AppRunner.waitFor("load more hidden") { on<View>(detail, R.id.btnLoadMoreDossier).takeIf { !it.isShown } }
        assertEquals(setOf("Commentaar: een klimaatplan zonder dekking", "Podcast: het klimaatplan uitgelegd"),
            titles(on(detail, R.id.blockSuggestedSourcesView)))

        (0 until related.childCount).map { related.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text == "Oranje wint oefenduel in de slotminuut" }.performClick()
        val other = loaded(open(detail, ArticleDetailActivity::class.java))
        assertEquals("Oranje wint oefenduel in de slotminuut", title(other))
    }

    // J17: video with the API headers, the widget and the audio player of an article.
    @Test
    fun anArticlePlaysItsVideoShowsItsWidgetAndPlaysItsAudio() {
        val detail = openArticle("103")
        val video = AppRunner.waitFor("the video") { on<Jzvd>(detail, R.id.videoplayer).jzDataSource }
        assertTrue(video.currentUrl.toString().endsWith("services/sources/nieuws/items/103/media/video"))
        assertTrue(video.headerMap["cookie"].toString().startsWith("JSESSIONID="))
        assertEquals("https://widgets.example/grafiek/klimaatgeld", shadowOf(on<WebView>(detail, R.id.wvIsland)).lastLoadedUrl)

        // Robolectric's player plays nothing: it is first told the downloaded file is no sound,
        // which gives the play button back, then that it is a minute of sound
        val tried = AtomicBoolean()
        ShadowMediaPlayer.setMediaInfoProvider { tried.set(true); null }
        on<View>(detail, R.id.btnMediaStart).performClick()
        AppRunner.waitFor("the file tried") { tried.get().takeIf { it } }
        AppRunner.waitFor("the play button back") { on<View>(detail, R.id.btnMediaStart).takeIf { it.isShown && !on<View>(detail, R.id.mpProgress).isShown } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        on<View>(detail, R.id.btnMediaStart).performClick()
        AppRunner.waitFor("the audio playing") { on<View>(detail, R.id.btnMediaPause).takeIf { it.isShown } }
        AppRunner.waitFor("the spinner gone") { on<View>(detail, R.id.mpProgress).takeIf { !it.isShown } }
        assertTrue(page(detail)!!.radioPlayer!!.mediaPlayer!!.isPlaying)
        on<View>(detail, R.id.btnMediaPause).performClick()
        assertTrue(on<View>(detail, R.id.btnMediaStart).isShown)
        assertFalse(page(detail)!!.radioPlayer!!.mediaPlayer!!.isPlaying)
    }

    // J17: the image carousel of an article opens the tapped image full screen.
    @Test
    fun theImageCarouselOpensAnImageFullScreen() {
        val detail = openArticle("121")
        val slider = page(detail)!!.childFragmentManager.findFragmentById(R.id.imageSlider) as NewsImageSliderFragment
        AppRunner.waitFor("the carousel") { slider.adapter?.takeIf { it.count == 1 && on<View>(detail, R.id.blockImage).isShown } }
        AppRunner.waitFor("the image") { slider.view?.findViewById<ImageView>(R.id.ivPhoto)?.takeIf { it.isShown } }.performClick()
        val viewer = open(detail, NewsImageViewerActivity::class.java)
        AppRunner.waitFor("the image full screen") { viewer.findViewById<View>(R.id.ivPhotoZoom)?.takeIf { it.isShown } }
        assertTrue(viewer.findViewById<View>(R.id.btnClose).isShown)
    }

    // J17: the versions grid lists the article's versions and opens the chosen one.
    @Test
    fun theVersionsGridOpensAnEarlierVersion() {
        val detail = openArticle("103")
        val grid = AppRunner.waitFor("the versions") { on<GridView>(detail, R.id.gvVersion).takeIf { it.isShown && it.adapter?.count == 3 } }
        val labels = (0 until 3).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.tvVersionNumber).text.toString() }
        assertEquals(listOf("1", "2", "3"), labels)
        val reused = grid.adapter.getView(2, grid.adapter.getView(0, null, grid), grid)
        assertEquals("3", reused.findViewById<TextView>(R.id.tvVersionNumber).text.toString())
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val version = loaded(open(detail, ArticleDetailActivity::class.java))
        assertEquals("Kabinet presenteert klimaatplan", title(version))
    }

    // The add-to-agenda button of an event (reached through the live agenda of a news column) fills in the device calendar.
    @Test
    fun anEventIsAddedToTheDeviceCalendar() {
        val main = AppRunner.logIn()
        val column = column(main, 2, "politiek")
        AppRunner.waitFor("the live agenda banner") { column.view?.findViewById<View>(R.id.liveAgendaView)?.takeIf { it.isShown } }.performClick()
        val live = open(main, LiveAgendaActivity::class.java)
        val list = AppRunner.waitFor("the live agenda") { views(live.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        @Suppress("UNCHECKED_CAST")
        val events = (list.adapter as nl.syrorix.ui.adapter.base.RecyclerViewAdapter<ArticleResponse.Data.Item>).data
        val event = events.first()
        tapRow(list, 0)
        val detail = loaded(open(live, ArticleDetailActivity::class.java))
        assertEquals(event.title, title(detail))
        assertTrue(on<View>(detail, R.id.llDateBlock).isShown)

        on<View>(detail, R.id.btnAddToAgenda).performClick()
        val insert = started(detail, Intent.ACTION_INSERT)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals(event.title, insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(Instant.parse(event.eventStart!!).toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(Instant.parse(event.eventEnd!!).toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertFalse(on<View>(detail, R.id.btnAddToAgenda).isShown)
    }
}

