/*
 * Drives the news tab screens against the stub server: the column pager, column lists, paging,
 * pull to refresh, search, the workspace drawer, the live agenda banner, the 360 tab and opening
 * an article. The helpers chain together. columns waits for the pager fragment whose TabLayout has
 * tabs. openColumn taps a tab and waits for that column's NewsFragment to finish loading with
 * rows. items, shown and row then read that fragment's adapter data and views. Loading
 * placeholders are filtered out of every item list, so sizes and ids count articles only. Expected
 * ids and titles come from the server's fixed data, described in comments at each test.
 */
package nl.syrorix

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.calendar.LiveAgendaActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.webservice.model.ArticleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J9-J12: the news columns (drawer, pager, lists, search, live agenda, 360) and opening an article. */
@RunWith(RobolectricTestRunner::class)
class NewsColumnTest {

    companion object {
        /**
         * Runs once before any test in the class.
         */
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /** The column pager (top navigation) the tab screen shows, once its tabs are there. */
    private fun columns(tabScreen: Fragment): Fragment = AppRunner.waitFor("the column pager") {
        // A fragment without a view counts as 0 tabs and is skipped, so the wait keeps polling
        // until the workspace's columns have arrived.
        tabScreen.childFragmentManager.fragments.firstOrNull { f ->
            (f.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 0
        }
    }

    /**
     * Tab texts in pager order; tab positions are looked up by title in this list.
     */
    private fun columnTitles(columns: Fragment) = columns.requireView().findViewById<TabLayout>(R.id.tabLayout).let { tl ->
        (0 until tl.tabCount).map { tl.getTabAt(it)!!.text.toString() }
    }

    /** Taps the column's tab and returns its list once loaded. */
    private fun openColumn(columns: Fragment, title: String): NewsFragment {
        val tl = columns.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // A title that is not a tab gives indexOf -1, and getTabAt then returns null, so the !!
        // fails the test.
        tl.getTabAt(columnTitles(columns).indexOf(title))!!.view.performClick()
        // The click does not load the column synchronously. The wait ends only on the NewsFragment
        // for that title that has a view, has finished loading and shows at least one item. An
        // empty column never matches, which is why the empty-column test waits on its placeholder
        // instead.
        return AppRunner.waitFor("column $title") {
            columns.childFragmentManager.fragments.filterIsInstance<NewsFragment>()
                .firstOrNull { it.workSpaceItem?.title == title && it.view != null && !it.dataFromWebserviceIsLoading && shown(it).isNotEmpty() }
        }
    }

    private fun list(column: NewsFragment) = column.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Entries flagged isLoading are dropped. The !! throws while the fragment has no adapter yet.
     */
    private fun items(column: NewsFragment) = column.recyclerViewAdapter!!.data.filter { !it.isLoading }
    private fun shown(column: NewsFragment) = items(column).map { it.title }
    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * on screen can be read. Callers use positions 0 and 1 right after loading.
     */
    private fun row(column: NewsFragment, position: Int) = list(column).findViewHolderForAdapterPosition(position)!!.itemView

    private fun typeSearch(column: NewsFragment, text: String) {
        val field = column.requireView().findViewById<EditText>(R.id.etSearch)
        field.setText(text)
        // The search starts on an Enter key press, sent as a down and then an up event. Setting
        // the text alone does not start it.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    /** A downward swipe on the list. Robolectric never draws, so the spinner's move-in animation
     *  never reports its end, which is when a device tells the layout's listener: that is done here. */
    private fun pullToRefresh(column: NewsFragment) {
        val swipe = column.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        val t = SystemClock.uptimeMillis()
        // The drag starts at the centre of the layout.
        val x = swipe.width / 2f
        val y = swipe.height / 2f
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Twenty moves of 30 px each take the finger 600 px down over 200 ms. The assert below
        // checks that this distance starts a refresh.
        for (i in 1..20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30f, 0))
        // The release comes at the last point, 300 ms after the touch down.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 600f, 0))
        assertTrue(swipe.isRefreshing)
        // The listener is a private field, so it is read by reflection; the field name is tied to
        // the SwipeRefreshLayout version in use.
        val moveIn = SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (moveIn.get(swipe) as Animation.AnimationListener).onAnimationEnd(null)
    }

    private fun tapInDrawer(drawer: ExpandableListView, position: Long) {
        // The packed position becomes a flat list position. getChildAt takes an index among the
        // views on screen, hence the subtraction of firstVisiblePosition. A row scrolled out of
        // view yields null.
        val flat = drawer.getFlatListPosition(position)
        drawer.performItemClick(drawer.getChildAt(flat - drawer.firstVisiblePosition), flat, 0)
        // Lets the drawer's click handling and group expansion run before the next step.
        AppRunner.idle(500)
    }

    @Test
    fun theDrawerOpensAWorkspacesColumnsAndTheChoiceIsKeptForTheNextStart() {
        // hanna: only the shared and system workspaces, her saved tab is the system one
        var main = AppRunner.logIn("hanna@example.nl", "Lade2024")
        val news = main.newsFragment
        val before = columns(news)
        // At start this user's news screen has a single column.
        assertEquals(listOf("Algemeen nieuws"), columnTitles(before))

        before.requireView().findViewById<View>(R.id.btnHamburgerMenu).performClick()
        val drawer = news.requireView().findViewById<ExpandableListView>(R.id.lvExp)
        val menu = drawer.expandableListAdapter
        // The drawer's groups are workspaces and its children are their columns. first throws if
        // no group has that title.
        val group = (0 until menu.groupCount).first { (menu.getGroup(it) as nl.syrorix.webservice.model.WorkSpaceResponse.Data).title == "Redactie" }
        val children = (0 until menu.getChildrenCount(group)).map { (menu.getChild(group, it) as nl.syrorix.webservice.model.WorkSpaceResponse.Data.WorkspaceItem).title }
        // Tapping an already expanded group would collapse it, so the tap happens only when the
        // group is closed.
        if (!drawer.isGroupExpanded(group)) tapInDrawer(drawer, ExpandableListView.getPackedPositionForGroup(group))
        val photoRow = ExpandableListView.getPackedPositionForChild(group, children.indexOf("Fotodienst"))
        tapInDrawer(drawer, photoRow)

        // Picking from the drawer puts a new pager fragment in place. The wait ends only when
        // columns finds a pager that is not the one from before.
        val after = AppRunner.waitFor("the Redactie columns") { columns(news).takeIf { it !== before } }
        assertEquals(children, columnTitles(after))
        // The pager opens on the picked column, not on its first one.
        assertEquals(children.indexOf("Fotodienst"), after.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        val photos = AppRunner.waitFor("the photo column") {
            // openColumn is not used here because the drawer already selected this tab, so the
            // test waits for its items directly.
            after.childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull { it.workSpaceItem?.title == "Fotodienst" && items(it).isNotEmpty() }
        }
        assertTrue(items(photos).all { it.sourceId == "foto" })
        // the drawer marks the picked column
        val marked = drawer.getChildAt(drawer.getFlatListPosition(photoRow) - drawer.firstVisiblePosition)
        // The flat position is computed again, since the drawer has been laid out anew since the
        // tap.
        assertEquals(ContextCompat.getColor(main, R.color.HamburgerMenuItemBackgroundSelected), (marked.background as ColorDrawable).color)

        // Gives the choice time to be stored. The fresh launcher start must then land on the main
        // screen (the cast fails otherwise) with the same columns.
        AppRunner.idle(1000)
        main = AppRunner.open(AppRunner.startLauncher()) as AppMainActivity
        assertEquals(children, columnTitles(columns(main.newsFragment)))
    }

    @Test
    fun aColumnPagesOnAtItsEndAndAPullReloadsItsFirstPage() {
        val column = openColumn(columns(AppRunner.logIn().newsFragment), "Regionaal nieuws")
        // The first page holds 50 items.
        assertEquals(50, items(column).size)

        list(column).scrollToPosition(49)
        AppRunner.idle(300)
        // After scrolling to the last row, a further scroll past the end triggers loading of the
        // next page.
        list(column).scrollBy(0, 5000)
        // The source has 60 items, so the second page adds the remaining 10.
        AppRunner.waitFor("the next page") { items(column).size.takeIf { it > 50 && !column.dataFromWebserviceIsLoading } }
        // the regio source has 60 items, numbered 8001-8060 from new to old
        assertEquals((8001..8060).map { "$it" }, items(column).map { it.id })

        list(column).scrollToPosition(0)
        AppRunner.idle(300)
        pullToRefresh(column)
        // A pull reloads only the first page, so the 10 later items are dropped and the list is
        // back to 50.
        AppRunner.waitFor("the first page again") { items(column).size.takeIf { it == 50 && !column.dataFromWebserviceIsLoading } }
        assertEquals((8001..8050).map { "$it" }, items(column).map { it.id })
        // The spinner stops once the reload has finished.
        assertFalse(column.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing)
    }

    @Test
    fun cellsFollowTheColumnSettingsAndAnEmptyColumnSaysSo() {
        val columns = columns(AppRunner.logIn().newsFragment)
        // "Algemeen nieuws" is set to show intros, "Regionaal nieuws" (showDefault) not
        val general = openColumn(columns, "Algemeen nieuws")
        // The intro line shows or hides per column setting, checked on the first row.
        assertEquals(View.VISIBLE, row(general, 0).findViewById<View>(R.id.tvIntroText).visibility)
        // its first article has a thumbnail on the server, the second none
        assertNotNull(items(general)[0].thumbUrl)
        // The thumbnail loads asynchronously, so the test waits until the ImageView has a
        // drawable.
        AppRunner.waitFor("the thumbnail") { row(general, 0).findViewById<ImageView>(R.id.ivThumb).drawable }
        // A row with a thumbnail hides the small no-image view, and a row without one shows it.
        assertEquals(View.GONE, row(general, 0).findViewById<View>(R.id.tvNoImageViewSmall).visibility)
        assertEquals(View.VISIBLE, row(general, 1).findViewById<View>(R.id.tvNoImageViewSmall).visibility)

        val regional = openColumn(columns, "Regionaal nieuws")
        assertEquals(View.GONE, row(regional, 0).findViewById<View>(R.id.tvIntroText).visibility)

        // the beurs source has no items
        columns.requireView().findViewById<TabLayout>(R.id.tabLayout).let { tl -> tl.getTabAt(columnTitles(columns).indexOf("Beursberichten"))!!.view.performClick() }
        val empty = AppRunner.waitFor("the empty column") {
            columns.childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull {
                it.workSpaceItem?.title == "Beursberichten" && it.view?.findViewById<View>(R.id.noDataPlaceHolder)?.visibility == View.VISIBLE
            }
        }
        // An empty column shows the no-data title rather than a search message.
        assertEquals(empty.getString(R.string.NewsControllerNoDataTitle), empty.requireView().findViewById<TextView>(R.id.noDataTitle).text.toString())
        assertTrue(items(empty).isEmpty())
    }

    @Test
    fun aRegionOrADefaultSearchNarrowsAColumn() {
        val columns = columns(AppRunner.logIn().newsFragment)
        val regional = openColumn(columns, "Regionaal nieuws")
        val all = items(regional).map { it.id }
        val regions = regional.requireView().findViewById<Spinner>(R.id.spRegion)
        // The regions reach the spinner after the column loads. More than one entry means they are
        // in.
        AppRunner.waitFor("the regions") { regions.adapter?.count?.takeIf { it > 1 } }
        assertEquals("Zuid-Holland", regions.adapter.getItem(2))
        // Selecting a region reloads the column. The wait accepts only a non-empty list that
        // differs from the unfiltered one and has finished loading.
        regions.setSelection(2)
        AppRunner.waitFor("the region's items") { items(regional).map { it.id }.takeIf { it.isNotEmpty() && it != all && !regional.dataFromWebserviceIsLoading } }
        // the generated regio items go round the regions r-nh, r-zh, r-ut: the second region has 8002, 8005, …
        assertEquals((8002..8060 step 3).map { "$it" }, items(regional).map { it.id })

        // "Economie" has default searches: nothing is listed until one is chosen
        columns.requireView().findViewById<TabLayout>(R.id.tabLayout).let { tl -> tl.getTabAt(columnTitles(columns).indexOf("Economie"))!!.view.performClick() }
        val economy = AppRunner.waitFor("the economy column") {
            columns.childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull {
                // The column matches only once its section spinner has more than one entry, that
                // is, once the default searches are loaded.
                it.workSpaceItem?.title == "Economie" && (it.view?.findViewById<Spinner>(R.id.spSection)?.adapter?.count ?: 0) > 1
            }
        }
        // Until a default search is chosen, the list is hidden and its own placeholder is shown.
        assertEquals(View.GONE, list(economy).visibility)
        assertEquals(View.VISIBLE, economy.requireView().findViewById<View>(R.id.noDataPlaceHolderDefaultSearch).visibility)
        assertEquals("Rente", economy.requireView().findViewById<Spinner>(R.id.spSection).adapter.getItem(1))
        economy.requireView().findViewById<Spinner>(R.id.spSection).setSelection(1)
        AppRunner.waitFor("the search's items") { shown(economy).takeIf { it.isNotEmpty() && !economy.dataFromWebserviceIsLoading } }
        assertEquals(View.VISIBLE, list(economy).visibility)
        // The shown titles serve as the failure message. Each item must mention "rente" in its
        // title or intro, in any case.
        assertTrue(shown(economy).toString(), items(economy).all { "rente" in (it.title + it.introText).lowercase() })
    }

    @Test
    fun aSearchInAColumnShowsItsResultsAndCancelBringsTheColumnBack() {
        val column = openColumn(columns(AppRunner.logIn().newsFragment), "Algemeen nieuws")
        val before = shown(column)

        typeSearch(column, "klimaat")
        // The wait ends once the shown titles differ from the unfiltered ones and loading is done.
        val found = AppRunner.waitFor("the search results") { items(column).takeIf { shown(column) != before && !column.dataFromWebserviceIsLoading } }
        assertTrue(found.isNotEmpty() && found.size < before.size)
        // 120 and 121 are the column's two articles that never mention it
        assertTrue(found.none { it.id == "120" || it.id == "121" })
        assertEquals(View.VISIBLE, column.requireView().findViewById<View>(R.id.btnSearchCancel).visibility)

        // The assert follows the click with no wait, so cancelling must bring the earlier list
        // back at once.
        column.requireView().findViewById<View>(R.id.btnSearchCancel).performClick()
        assertEquals(before, shown(column))
        assertEquals(View.GONE, column.requireView().findViewById<View>(R.id.btnSearchCancel).visibility)

        typeSearch(column, "xyzzy")
        // A search with no hits shows the no-search-result title, which differs from the
        // empty-column title.
        AppRunner.waitFor("no results") { column.requireView().findViewById<View>(R.id.noDataPlaceHolder).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(column.getString(R.string.NoSearchResultCellTitle), column.requireView().findViewById<TextView>(R.id.noDataTitle).text.toString())
        assertTrue(items(column).isEmpty())
    }

    @Test
    fun theLiveBannerOpensTodaysEventsAndARowOffersToAddItToTheCalendar() {
        val main = AppRunner.logIn()
        // "Politiek live" has an event context: the politics calendar of today
        val column = openColumn(columns(main.newsFragment), "Politiek live")
        // The banner appears only after the column's event context has loaded.
        val banner = AppRunner.waitFor("the live banner") { column.requireView().findViewById<View>(R.id.liveAgendaView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(column.getString(R.string.NewsControllerLiveCalendarTitle, "Vandaag in Den Haag"),
            column.requireView().findViewById<TextView>(R.id.agendaLiveTitle).text.toString())
        // The banner's count is parsed as a number; toInt throws if the text is not one.
        val count = column.requireView().findViewById<TextView>(R.id.agendaLiveCount).text.toString().toInt()

        banner.performClick()
        // The live agenda screen is the activity started from the main screen.
        val live = AppRunner.open(main) as LiveAgendaActivity
        AppRunner.idle(1000)
        val rows = live.findViewById<RecyclerView>(R.id.recyclerView)
        // The live agenda must list exactly as many entries as the banner counted.
        assertEquals(count, rows.adapter!!.itemCount)
        val first = (rows.adapter as nl.syrorix.ui.adapter.LiveAgendaAdapter).data[0]
        assertEquals("EVENT", first.kind)

        // Adding to the calendar first asks for confirmation, and the message names the event's
        // title.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnAddToCalendar).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(confirm).message.toString().contains(first.title!!))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming starts an insert intent on the calendar provider's events URI, carrying the
        // event title.
        val insert = AppRunner.nextStarted(live)
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals(first.title, insert.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun aPlannedContextShowsTheComingEventsInTheBanner() {
        // bram's news opens on "Redactie", whose "Cultuur" column has the culture calendar as planned context
        val main = AppRunner.logIn("bram@example.nl", "Geheim456")
        // This user starts on the agenda tab (see MainScreenTest), so the news tab is opened
        // first.
        MainScreenTest.tapTab(main, R.string.TabControllerTab1Title)
        val column = openColumn(columns(main.newsFragment), "Cultuur")
        AppRunner.waitFor("the planned banner") { column.requireView().findViewById<View>(R.id.liveAgendaView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(column.getString(R.string.NewsControllerLivePlannedCalendarTitle, "Binnenkort in de cultuuragenda"),
            column.requireView().findViewById<TextView>(R.id.agendaLiveTitle).text.toString())
        // the three culture events lie 3, 6 and 24 days ahead
        assertEquals("3", column.requireView().findViewById<TextView>(R.id.agendaLiveCount).text.toString())
    }

    @Test
    fun the360TabListsNewsletterContentAndItsSections() {
        val main = AppRunner.logIn()
        MainScreenTest.tapTab(main, R.string.TabControllerNewslettersTitle)
        // The 360 tab has its own fragment, with its own column pager.
        val columns = columns(main.news360Fragment)
        assertEquals(listOf("360 Zorg", "360 Onderwijs"), columnTitles(columns))
        val care = openColumn(columns, "360 Zorg")
        assertEquals(listOf("501", "502", "503"), items(care).map { it.id })

        val sections = care.requireView().findViewById<Spinner>(R.id.spSection)
        AppRunner.waitFor("the sections") { sections.adapter?.count?.takeIf { it > 1 } }
        assertEquals("GGZ", sections.adapter.getItem(1))
        sections.setSelection(1)
        // Choosing the GGZ section narrows the three items to 501 and 503.
        AppRunner.waitFor("the section's items") { items(care).map { it.id }.takeIf { it == listOf("501", "503") } }
    }

    /** A new article reaches the stub server as its newsroom delivers it (see README, stubs/server). */
    private fun deliver(id: String, title: String) {
        // The file is written under a .part name and renamed to .json only when complete, so a
        // .json file never appears half written.
        val newsroom = File("target/stub-newsroom").apply { mkdirs() }
        File(newsroom, "$id.part").writeText("""{"id": "$id", "source": "nieuws", "title": "$title", "introText": "Net binnen."}""")
        File(newsroom, "$id.part").renameTo(File(newsroom, "$id.json"))
    }

    // J9: the column asks for newer articles every refreshRate seconds; below the top a banner
    // offers them, at the top they are merged on top directly
    @Test
    fun aNewArticleShowsTheBannerBelowTheTopAndIsMergedAtTheTop() {
        val column = openColumn(columns(AppRunner.logIn().newsFragment), "Algemeen nieuws")
        val banner = column.requireView().findViewById<View>(R.id.rlNewArticleAvailable)
        // The refresh rate is in seconds; both !! fail if the column has no rate set.
        val refresh = Duration.ofSeconds(column.workSpaceItem!!.refreshRate!!.toLong())
        // Scrolling to the last row puts the list below the top, so new articles are offered
        // through the banner instead of merged.
        list(column).scrollToPosition(items(column).size - 1)
        AppRunner.idle(300)

        deliver("9001", "Storm legt treinverkeer in het noorden stil")
        // Advances the main looper's clock by one refresh interval, so the periodic check runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(refresh)
        AppRunner.waitFor("the banner") { banner.takeIf { it.isShown } }
        assertEquals("1 nieuw artikel", column.requireView().findViewById<TextView>(R.id.tvNewArticleAvailable).text.toString())
        assertEquals("Treinverkeer rond Utrecht hersteld", items(column)[1].title)
        // Tapping the banner puts the new article first and hides the banner.
        banner.performClick()
        assertEquals("Storm legt treinverkeer in het noorden stil", items(column)[0].title)
        assertFalse(banner.isShown)

        AppRunner.idle(300)
        // This article arrives with the list at its top, so it must be merged straight in with no
        // banner.
        deliver("9002", "Dijken in Friesland houden stand")
        shadowOf(Looper.getMainLooper()).idleFor(refresh)
        AppRunner.waitFor("the article merged on top") { items(column)[0].takeIf { it.title == "Dijken in Friesland houden stand" } }
        assertFalse(banner.isShown)
        assertEquals("Storm legt treinverkeer in het noorden stil", items(column)[1].title)
    }

    @Test
    fun tappingAnArticleOpensItsDetailWithTheColumn() {
        val main = AppRunner.logIn()
        val column = openColumn(columns(main.newsFragment), "Algemeen nieuws")
        // Captured before the tap, to compare with the article the detail screen receives.
        val article = items(column)[0]

        row(column, 0).performClick()
        val detail = AppRunner.nextStarted(main)
        assertEquals(ArticleDetailActivity::class.java.name, detail.component?.className)
        // The whole article travels as a Serializable under "DATA"; only its id is compared.
        assertEquals(article.id, (detail.getSerializableExtra("DATA") as ArticleResponse.Data.Item).id)
        // The extras also carry the column's source id and type, request type 0, the column title
        // and a false search flag.
        assertEquals("nieuws", detail.getStringExtra("TAB_ID"))
        assertEquals("SOURCE", detail.getStringExtra("TAB_TYPE"))
        assertEquals(0, detail.getIntExtra("REQUEST_TYPE", -1))
        assertEquals("Algemeen nieuws", detail.getStringExtra("TITLE"))
        assertFalse(detail.getBooleanExtra("ISSEARCH", true))
    }
}
