/*
 * Robolectric tests that drive the search tab through its real views against a running server: the
 * form builds a query string, the results screen shows what the server returns, and saved searches
 * are written into the user's workspaces. The top-level helpers tap bottom tabs, drawer columns
 * and option buttons, wait for lists to lay out rows, and pass a finished child activity's result
 * to its parent by hand with receiveResult. Server state is read back through the app's own web
 * service calls, whose callbacks store the answer in a local that AppRunner.waitFor polls until it
 * is non-null. The class waits once for the server before any test, and every test starts by
 * logging in.
 */
package nl.syrorix

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.search.SearchResultActivity
import nl.syrorix.ui.activity.search.SearchResultSaveActivity
import nl.syrorix.ui.activity.search.SearchSourceSelectorActivity
import nl.syrorix.ui.activity.search.SearchTabSelectorActivity
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.activity.settings.SearchEditActivity
import nl.syrorix.ui.adapter.ArticleSearchAdapter
import nl.syrorix.ui.fragment.navigation.LeftMenuMasterFragment
import nl.syrorix.ui.fragment.navigation.TopNavigationFragment
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.ui.fragment.news.NewsMasterFragment
import nl.syrorix.ui.fragment.search.SearchFragment
import nl.syrorix.webservice.SearchService
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.QueryResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** dirk@example.nl owns the workspaces ws-dirk, ws-dirk-360 and ws-dirk-agenda of the seed; the tests that change data use him. */
const val DIRK = "dirk@example.nl"
/**
 * Password used together with DIRK in AppRunner.logIn by the tests that change saved data.
 */
const val DIRK_PW = "Kolom789"

// ---------------------------------------------------------------- helpers shared with ColumnOptionsTest

fun View.input(id: Int): EditText = findViewById<View>(id).findViewById(R.id.txtInput)
/**
 * Like input, this relies on each form field being an included layout whose inner widget carries a
 * shared id, here swInput. The include id picks the field and the inner id picks the widget. A
 * missing include gives a null view, and the chained call then fails with a null pointer.
 */
fun View.switch(id: Int): SwitchCompat = findViewById<View>(id).findViewById(R.id.swInput)

/** Taps the bottom bar tab with that title. */
fun tapBottomTab(main: AppMainActivity, title: Int) {
    // The bar sits in the fragment held by the bottomMenu container. The !! fails the test at once
    // if that fragment is not attached yet.
    val bar = main.supportFragmentManager.findFragmentById(R.id.bottomMenu)!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
    // Tabs use custom views, so the match is on the tvTitle text inside each one, compared with
    // the localized string for title. first throws NoSuchElementException when no tab carries that
    // title.
    val tab = (0 until bar.tabCount).map { bar.getTabAt(it)!! }
        .first { it.customView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == main.getString(title) }
    // Clicking the tab's own view goes through the selection listener as a real tap would.
    tab.view.performClick()
    // The 300 ms idle lets the fragment switch run before callers read the new tab's views.
    AppRunner.idle(300)
}

/** The row at an adapter position once the list has laid it out. */
fun RecyclerView.row(position: Int): View =
    AppRunner.waitFor("row $position of the list") { findViewHolderForAdapterPosition(position)?.itemView }

/** Builds the activity [from] started and keeps it, so its result can be handed back. */
fun openStarted(from: Activity): Activity = AppRunner.open(from)

/** Hands the result the finished [child] set back to [parent], as the system does. */
fun handBack(child: Activity, parent: Activity) {
    // isFinishing becomes true once the child has called finish(). waitFor keeps polling while its
    // lambda returns null, so false is mapped to null here.
    AppRunner.waitFor("${child.javaClass.simpleName} to finish") { if (child.isFinishing) true else null }
    // receiveResult replays onActivityResult on the parent. The child's own intent serves as the
    // request, together with the result code and data the child set.
    shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    // Gives the parent's result handling, and any work it posts, time to run before the caller
    // checks its effects.
    AppRunner.idle(500)
}

/** In the drawer of a tab, taps the column [resourceId] of workspace [wsId]; returns the top navigation once it shows it. */
fun tapDrawerColumn(master: LeftMenuMasterFragment, spaces: List<WorkSpaceResponse.Data?>, wsId: String, resourceId: String, topNav: () -> TopNavigationFragment): TopNavigationFragment {
    // The group index is the workspace's position in spaces, so spaces must list workspaces in the
    // same order as the drawer's adapter. indexOfFirst returns -1 for an unknown wsId, and
    // spaces[-1] then throws.
    val group = spaces.indexOfFirst { it?.id == wsId }
    // The child index is the column's position inside its workspace. The same number is later
    // compared with the ViewPager page, so the drawer's column order and the top tabs must line
    // up.
    val child = spaces[group]!!.items!!.indexOfFirst { it?.resourceId == resourceId }
    val list = master.requireView().findViewById<ExpandableListView>(R.id.lvExp)
    // Expanding the group first gives its children a flat position.
    list.expandGroup(group)
    // Flat positions count visible group and child rows together. For example, if only group 1 is
    // expanded, group 0 is at flat 0, group 1 at 1, and its child 1 at 3.
    val flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
    // performItemClick needs a row view, so getView builds one from the adapter for that flat
    // position, and the item id comes from the same position. The row does not have to be laid out
    // on screen.
    list.performItemClick(list.adapter.getView(flat, null, list), flat, list.adapter.getItemId(flat))
    // Polls until the top navigation is resumed, its ViewPager is on the child index and its
    // TabLayout has more than child tabs, meaning the workspace's columns have been built.
    return AppRunner.waitFor("the column $resourceId on screen") {
        // topNav is called anew on each poll rather than captured once, so a navigation fragment
        // set after the tap is still seen.
        topNav().takeIf { it.isResumed && it.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem == child && it.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0 > child }
    }
}

/** The news tab showing column [resourceId] of [wsId], with its rows loaded. */
fun openNewsColumn(main: AppMainActivity, wsId: String, resourceId: String): NewsFragment {
    // The cast fails with ClassCastException if the news tab holds any other fragment type.
    val master = main.newsFragment as NewsMasterFragment
    // The drawer's groups are looked up in the list from getWorkSpaceForNews, so the group index
    // matches what the news drawer shows.
    val topNav = tapDrawerColumn(master, App.appContext.workSpacesManager.getWorkSpaceForNews()!!, wsId, resourceId) { master.topNavigationFragment }
    // Returns only once the column's own fragment has rows. A resumed fragment with no rows yet is
    // not enough.
    return shownColumn(topNav, resourceId)
}

/**
 * The child manager can hold several NewsFragments, so the match is on the WorkspaceItem stored in
 * its arguments under WORK_SPACE_ITEM. A fragment counts only once it is resumed and its adapter
 * reports at least one item, and waitFor polls until then.
 */
fun shownColumn(topNav: TopNavigationFragment, resourceId: String): NewsFragment = AppRunner.waitFor("the rows of $resourceId") {
    topNav.childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull {
        (it.arguments?.getSerializable(NewsFragment.WORK_SPACE_ITEM) as WorkSpaceResponse.Data.WorkspaceItem?)?.resourceId == resourceId &&
            it.isResumed && (it.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0
    }
}

/**
 * Returns the tab titles in tab order, as shown on screen.
 */
fun TopNavigationFragment.tabTitles(): List<String> {
    val tabs = requireView().findViewById<TabLayout>(R.id.tabLayout)
    return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
}

/**
 * The ViewPager's current page is used as the tab index, so pager pages and tabs must share
 * positions. !! fails if that tab is missing.
 */
fun TopNavigationFragment.currentTabTitle(): String {
    val tabs = requireView().findViewById<TabLayout>(R.id.tabLayout)
    return tabs.getTabAt(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)!!.text.toString()
}

/** What the server now holds: the user's workspaces, asked with the app's own request. */
fun serverWorkspaces(): List<WorkSpaceResponse.Data> {
    // The service answers through a callback that stores the response here. waitFor then polls
    // until the callback has run.
    var result: WorkSpaceResponse? = null
    WorkSpacesService.load({ result = it })
    // !! fails the test if the answer carries no data list.
    return AppRunner.waitFor("the workspaces from the server") { result }.data!!
}

/**
 * first throws when the workspace is absent. A missing column instead gives null.
 */
fun serverColumn(wsId: String, resourceId: String): WorkSpaceResponse.Data.WorkspaceItem? =
    serverWorkspaces().first { it.id == wsId }.items!!.firstOrNull { it?.resourceId == resourceId }

/** The saved query on the server, or the error it answers. */
fun serverQuery(id: String): Any {
    // The success and error callbacks both write the same variable, so the caller receives either
    // a QueryResponse or whatever the error callback passes. The tests cast to QueryResponse,
    // which fails with ClassCastException on an error.
    var result: Any? = null
    WorkSpacesService.getQueryByWorkSpaceItem(id, { result = it }, { result = it })
    return AppRunner.waitFor("query $id from the server") { result }
}

/** Opens the options of the column a NewsFragment shows, with its options button. */
fun openOptions(main: AppMainActivity, column: View): NewsOptionActivity {
    // The click makes main start NewsOptionActivity, and openStarted then builds that started
    // activity.
    column.findViewById<View>(R.id.btnOptions).performClick()
    // The cast fails if the button started any other screen.
    return openStarted(main) as NewsOptionActivity
}

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Runs once before any test in the class, holding them until AppRunner reports the server
     * reachable.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    private fun searchForm(main: AppMainActivity): View {
        // The search form sits behind the fourth bottom tab's title.
        tapBottomTab(main, R.string.TabControllerTab4Title)
        return (main.searchFragment as SearchFragment).requireView()
    }

    /** Types [text], submits the form and opens the results screen once its first page is in. */
    private fun search(main: AppMainActivity, text: String): SearchResultActivity {
        // Opens the search tab first, so the form's views exist before text is typed.
        val form = searchForm(main)
        form.findViewById<EditText>(R.id.etSearch).setText(text)
        form.findViewById<View>(R.id.btnSave).performClick()
        // results builds the activity the form started from main and waits for its first page.
        return results(main)
    }

    private fun results(from: Activity): SearchResultActivity {
        // The started activity must be a SearchResultActivity, or the cast fails.
        val screen = openStarted(from) as SearchResultActivity
        // countFilled is read on each poll until true, mapped to null otherwise so waitFor keeps
        // polling.
        AppRunner.waitFor("the search results") { if (screen.fragment.countFilled) true else null }
        // The extra idle lets the RecyclerView lay out its rows before tests read them.
        AppRunner.idle(500)
        return screen
    }

    private fun SearchResultActivity.list() = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Rows flagged isLoading are left out, so titles only lists real results. The size of this
     * list is what the count header is compared with.
     */
    private fun SearchResultActivity.titles() =
        (fragment.recyclerViewAdapter as ArticleSearchAdapter).data.filter { !it.isLoading }.map { it.title }
    /**
     * The count header is read from the first row of the list, through its searchResultinfo view.
     */
    private fun SearchResultActivity.countText() = list().row(0).findViewById<TextView>(R.id.searchResultinfo).text.toString()

    // J19: free text, the advanced part (title, author, 24 hours) and all sources reach the server as one query.
    @Test
    fun aNewsSearchWithTheAdvancedPartFindsWhatItNames() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        form.findViewById<EditText>(R.id.etSearch).setText("klimaatplan")
        // Turning the advanced switch on must reveal llAdvancedOptions before title and author can
        // be filled in.
        form.switch(R.id.incAdvancedSearch).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llAdvancedOptions).visibility)
        form.input(R.id.incTitle).setText("kabinet")
        form.input(R.id.incAuthor).setText("jansen")
        form.findViewById<View>(R.id.btnPeriodSelector).performClick()
        // Picks item 1 of the period dialog. The next assertion checks that this is the 24-hour
        // choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(main.getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate24Hours), form.input(R.id.incPeriod).text.toString())
        form.findViewById<View>(R.id.btnSave).performClick()

        val screen = results(main)
        // The query string follows the form's field order: text, title, author, period, then one
        // repeated sources key per source while all sources are on. startsWith leaves any trailing
        // parameters unchecked.
        assertTrue(screen.intent.getStringExtra("DATA")!!.startsWith("queryText=klimaatplan&queryTitle=kabinet&queryAuthor=jansen&period=1&sources=nieuws&sources=sport"))
        assertEquals(listOf("Kabinet presenteert klimaatplan van 28 miljard: kritiek van boeren en industrie"), screen.titles())
        // The header count must match the single title found.
        assertEquals("1 resultaten", screen.countText())
    }

    // J19: a custom period takes its bounds from the two date pickers.
    @Test
    fun aChosenPeriodKeepsOnlyArticlesBetweenTheTwoDates() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        form.findViewById<EditText>(R.id.etSearch).setText("klimaat")
        form.switch(R.id.incAdvancedSearch).performClick()
        form.findViewById<View>(R.id.btnPeriodSelector).performClick()
        // Item 4 of the period dialog is the one that reveals llSelectPeriod, as the next line
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llSelectPeriod).visibility)
        // The range runs from seven days back to three days back, measured from the run's own
        // clock, so the expected query is built from the same calendars the pickers receive.
        val from = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
        val to = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3) }
        // Runs the same steps for the from button and the to button: open the picker, set the day,
        // confirm.
        for ((button, day) in listOf(R.id.btnFromDate to from, R.id.btnToDate to to)) {
            form.findViewById<View>(button).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog.updateDate
            // expects, so no offset is needed.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            // The positive button fires the app's date-set listener, and the idle lets it write
            // the field.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRunner.idle(100)
        }
        // Only the from field is checked for text. The to date is checked through the query string
        // below.
        assertTrue(form.input(R.id.incFromData).text.isNotEmpty())
        form.findViewById<View>(R.id.btnSave).performClick()

        val screen = results(main)
        // Dates in the query use the yyyy-MM-dd form, so the expected text is formatted the same
        // way.
        val day = SimpleDateFormat("yyyy-MM-dd")
        // A chosen period goes out as period=-1 followed by fromDate and toDate.
        assertTrue(screen.intent.getStringExtra("DATA")!!.contains("&period=-1&fromDate=${day.format(from.time)}&toDate=${day.format(to.time)}"))
        // These two checks need the seed to hold one matching article inside the window and one
        // outside it.
        assertTrue(screen.titles().contains("Hittegolf: klimaatexperts waarschuwen"))
        assertFalse(screen.titles().contains("Klimaatdoelen: wat betekent dit voor boeren?"))
    }

    // J19: the agenda search sends the calendars and finds events, not articles.
    @Test
    fun anAgendaSearchFindsEvents() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        // Choosing the agenda radio button switches the form to calendars before the text is
        // typed.
        form.findViewById<View>(R.id.rbAgenda).performClick()
        form.findViewById<EditText>(R.id.etSearch).setText("debat")
        form.findViewById<View>(R.id.btnSave).performClick()

        val screen = results(main)
        // Agenda searches reach the results screen with TYPE 1. The default of 0 makes a missing
        // extra fail.
        assertEquals(1, screen.intent.getIntExtra("TYPE", 0))
        // The whole string is compared, so it must hold only the text and one calendars key per
        // calendar, with no sources.
        assertEquals("queryText=debat&calendars=cal-politiek&calendars=cal-sport", screen.intent.getStringExtra("DATA"))
        assertTrue(screen.titles().containsAll(listOf("Debat over de begroting", "Verkiezingsdebat lijsttrekkers")))
        // An article whose title also contains the word must not appear among the events.
        assertFalse(screen.titles().contains("Live: debat over de begroting"))
    }

    // J19: with "all sources" off and no source picked, the code's alert shows and nothing is searched.
    @Test
    fun searchingWithoutAnySourceShowsTheAlert() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        form.findViewById<EditText>(R.id.etSearch).setText("klimaat")
        // Clicking the source switch turns "all sources" off, and no bundle is picked afterwards.
        form.switch(R.id.incBron).performClick()
        form.findViewById<View>(R.id.btnSave).performClick()

        val alert = AppRunner.waitFor("the no-source alert") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(main.getString(R.string.SearchControllerValidateSourceMessage), shadowOf(alert).message.toString())
        // generateSequence drains every queued started intent until it gets null, and none of them
        // may be the results screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == SearchResultActivity::class.java.name })
    }

    // J19: the toolbar's info button explains the source choice.
    @Test
    fun theInfoButtonShowsTheTooltip() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        // The info button is the right-hand button inside the toolbar include.
        form.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.btnRightButton).performClick()
        val dialog = AppRunner.waitFor("the tooltip") { ShadowDialog.getLatestDialog() }
        // The tooltip is a dialog with its own layout, so its text is read from tvMessage rather
        // than from an alert message.
        assertEquals(main.getString(R.string.SearchControllerToolTipText), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    // J20: the count heads the list, and a tapped result opens that article.
    @Test
    fun aTappedResultOpensItsArticle() {
        val main = AppRunner.logIn()
        val screen = search(main, "klimaat")
        // The header count must equal the number of non-loading rows in the adapter.
        assertEquals("${screen.titles().size} resultaten", screen.countText())
        // The title is read from the tapped row itself, so it can be compared with what the detail
        // screen receives.
        val row = screen.list().row(2)
        val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()
        row.performClick()

        val detail = AppRunner.nextStarted(screen)
        assertEquals(ArticleDetailActivity::class.java.name, detail.component?.className)
        // The article travels whole as a serializable extra under DATA, and its title must match
        // the tapped row.
        assertEquals(title, (detail.getSerializableExtra("DATA") as ArticleResponse.Data.Item).title)
        // The detail screen is opened with REQUEST_TYPE 1. The default of 0 makes a missing extra
        // fail.
        assertEquals(1, detail.getIntExtra("REQUEST_TYPE", 0))
    }

    // J20: sorting by relevance asks the server for its score order.
    @Test
    fun sortingByRelevanceReordersTheResults() {
        val main = AppRunner.logIn()
        val screen = search(main, "klimaat")
        val byDate = screen.titles()
        var byScore: ArticleResponse? = null
        // Asks the server directly for the same DATA query sorted by "score", giving the order the
        // screen should show after the switch.
        SearchService.search(screen.intent.getStringExtra("DATA")!!, "0", false, "score", 0, { r, _ -> byScore = r })
        val expected = AppRunner.waitFor("the score order") { byScore }.data!!.items!!.map { it.title }
        // If both orders were equal, the later wait would pass without proving the list was
        // reordered.
        assertNotEquals(byDate, expected)

        // The relevance radio button sits in the header row, which is row 0.
        screen.list().row(0).findViewById<View>(R.id.rbRelevance).performClick()
        // Polls until the adapter's titles equal the server's score order exactly.
        AppRunner.waitFor("the results by relevance") { screen.titles().takeIf { it == expected } }
    }

    // J20: the snippet view fetches the results again with the search terms marked, the advanced view without.
    @Test
    fun theSnippetViewMarksTheSearchTerms() {
        val main = AppRunner.logIn()
        val screen = search(main, "boeren")
        // Row 1 counts as marked when its intro text is a Spanned carrying at least one
        // BackgroundColorSpan over its whole length.
        fun marked() = screen.list().row(1).findViewById<TextView>(R.id.tvIntroText).text
            .let { it is Spanned && it.getSpans(0, it.length, BackgroundColorSpan::class.java).isNotEmpty() }
        // Plain results come without marks, so the later wait proves the snippet view added them.
        assertFalse(marked())

        // Both view buttons sit in the header row. Each click makes the screen fetch the results
        // again, which is why the checks poll.
        screen.list().row(0).findViewById<View>(R.id.btnOptionSnippet).performClick()
        AppRunner.waitFor("marked search terms") { if (marked()) true else null }
        screen.list().row(0).findViewById<View>(R.id.btnOptionAdvanced).performClick()
        AppRunner.waitFor("unmarked results") { if (!marked()) true else null }
    }

    // J20: scrolling to the end fetches the next page from the offset reached.
    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val main = AppRunner.logIn()
        val screen = search(main, "regiobericht")
        // The first page holds 50 rows while the header reports 60 in total, so 10 remain for the
        // next page.
        assertEquals(50, screen.titles().size)
        assertEquals("60 resultaten", screen.countText())

        // Each poll scrolls another 2000 pixels down, which keeps the end of the list reached
        // until the adapter holds all 60 titles.
        AppRunner.waitFor("the second page") {
            screen.list().scrollBy(0, 2000)
            screen.titles().takeIf { it.size == 60 }
        }
        // 60 distinct titles shows the second page started at offset 50 rather than repeating rows
        // of the first.
        assertEquals(60, screen.titles().distinct().size)
    }

    // J20: a search without hits shows the placeholder.
    @Test
    fun aSearchWithoutHitsShowsThePlaceholder() {
        val main = AppRunner.logIn()
        val screen = search(main, "xylofoonconcert")
        // With no hits, the placeholder shows and the header still reports 0.
        assertEquals(View.VISIBLE, screen.fragment.requireView().findViewById<View>(R.id.noDataPlaceHolder).visibility)
        assertEquals("0 resultaten", screen.countText())
    }

    // J21: pick sources of a bundle with select-all, then one off; only those are searched.
    @Test
    fun sourcesPickedInABundleAreTheOnlyOnesSearched() {
        val main = AppRunner.logIn()
        val form = searchForm(main)
        // Turning "all sources" off shows the list of source bundles.
        form.switch(R.id.incBron).performClick()
        val bundles = form.findViewById<RecyclerView>(R.id.recyclerView)
        // row waits for each position to be laid out before its title is read.
        val bundleRow = (0 until bundles.adapter!!.itemCount).map { bundles.row(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == "Nieuwsdienst" }
        // The counts read as picked over total, with a leading space: none of 6 picked yet.
        assertEquals(" 0 / 6", bundleRow.findViewById<TextView>(R.id.tvCounts).text.toString())
        bundleRow.performClick()

        // Tapping a bundle row makes main start the source picker, built here.
        val picker = openStarted(main) as SearchSourceSelectorActivity
        val pickerView = picker.fragment.requireView()
        // Select-all must mark every one of the bundle's six sources, as the next check shows.
        pickerView.switch(R.id.incSelectAll).performClick()
        val sources = pickerView.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue((0 until 6).all { sources.row(it).findViewById<View>(R.id.ivSelected).visibility == View.VISIBLE })
        val sport = (0 until 6).map { sources.row(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == "Sport" }
        // Deselecting one source must turn the select-all switch back off.
        sport.performClick()
        assertFalse(pickerView.switch(R.id.incSelectAll).isChecked)
        // The left toolbar button closes the picker with its result, which handBack then delivers
        // to main.
        picker.findViewById<View>(R.id.btnLeftButton).performClick()
        handBack(picker, main)

        val row = (0 until bundles.adapter!!.itemCount).map { bundles.row(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == "Nieuwsdienst" }
        // Five of the six sources are now picked.
        assertEquals(" 5 / 6", row.findViewById<TextView>(R.id.tvCounts).text.toString())
        form.findViewById<EditText>(R.id.etSearch).setText("oranje")
        form.findViewById<View>(R.id.btnSave).performClick()
        val screen = results(main)
        // Only the five picked sources are sent, in the bundle's order, one sources key each.
        assertEquals("queryText=oranje&sources=nieuws&sources=economie&sources=politiek&sources=cultuur&sources=beurs", screen.intent.getStringExtra("DATA"))
        assertEquals("0 resultaten", screen.countText())
    }

    /** From the results of [text], the save screen with [column] typed and the workspace picker open. */
    private fun saveScreen(main: AppMainActivity, text: String, column: String): Triple<SearchResultActivity, SearchResultSaveActivity, SearchTabSelectorActivity> {
        val screen = search(main, text)
        // The save button only turns visible once results are in, so the click waits for that.
        AppRunner.waitFor("the save button") { screen.findViewById<View>(R.id.btnSaveSearchResult).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val save = openStarted(screen) as SearchResultSaveActivity
        // The column name is typed before the workspace picker opens, so the name is already in
        // the form when the pick is handed back.
        save.fragment.requireView().input(R.id.incColumnName).setText(column)
        save.fragment.requireView().findViewById<View>(R.id.btnSelectTab).performClick()
        // Returns all three screens, because tests hand results back from picker to save screen to
        // results to main.
        return Triple(screen, save, openStarted(save) as SearchTabSelectorActivity)
    }

    /**
     * row waits for each position in turn, so every row up to the adapter's count gets laid out.
     */
    private fun SearchTabSelectorActivity.rows(): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map { list.row(it) }
    }

    private fun View.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    // J22: saved in a new workspace: the server holds workspace, query and column, and the news tab opens it.
    @Test
    fun aSearchSavedInANewWorkspaceOpensAsItsColumn() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val (screen, save, picker) = saveScreen(main, "zeespiegel", "Stijgend water")
        // Row 0 of the picker is the "new workspace" entry, as the picker test asserts.
        picker.rows()[0].performClick()
        handBack(picker, save)
        val form = save.fragment.requireView()
        // Picking that entry reveals the field for the new workspace's name.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llNewTabHolder).visibility)
        form.input(R.id.incNewWorkSpaceName).setText("Water en kust")
        form.findViewById<View>(R.id.btnSave).performClick()
        // Results are handed back up the chain, save screen to results and results to main, so
        // main receives the outcome and switches to the news tab.
        handBack(save, screen)
        handBack(screen, main)

        // single throws unless exactly one of the user's workspaces carries the new name.
        val ws = serverWorkspaces().single { it.title == "Water en kust" }
        assertEquals("PRIVATE", ws.wsType)
        // The new workspace must hold just the one saved column.
        val column = ws.items!!.single()!!
        assertEquals("Stijgend water", column.title)
        // The column's resourceId doubles as the id of its saved query on the server.
        assertEquals("zeespiegel", ((serverQuery(column.resourceId!!)) as QueryResponse).data?.queryText)
        // Waits until main's active tab is the news tab and the top navigation lists only the new
        // column.
        val topNav = AppRunner.waitFor("the news tab on the new workspace") {
            (main.newsFragment as NewsMasterFragment).topNavigationFragment.takeIf { main.active == main.newsFragment && it.isResumed && it.tabTitles() == listOf("Stijgend water") }
        }
        assertEquals("Stijgend water", topNav.currentTabTitle())
    }

    // J22: saved in an existing workspace: the query is added there as the last column, which the news tab opens.
    @Test
    fun aSearchSavedInAnExistingWorkspaceBecomesItsLastColumn() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val (screen, save, picker) = saveScreen(main, "inflatie", "Prijzen")
        picker.rows().first { it.title() == "Mijn kolommen" }.performClick()
        handBack(picker, save)
        val form = save.fragment.requireView()
        // Choosing an existing workspace keeps the new-name field hidden and writes the
        // workspace's title into incTabName.
        assertEquals(View.GONE, form.findViewById<View>(R.id.llNewTabHolder).visibility)
        assertEquals("Mijn kolommen", form.input(R.id.incTabName).text.toString())
        form.findViewById<View>(R.id.btnSave).performClick()
        handBack(save, screen)
        handBack(screen, main)

        // The saved column must be appended after every existing column of ws-dirk.
        val last = serverWorkspaces().first { it.id == "ws-dirk" }.items!!.last()!!
        assertEquals("Prijzen", last.title)
        assertEquals("inflatie", ((serverQuery(last.resourceId!!)) as QueryResponse).data?.queryText)
        // The news tab must land on the new column, found by its title.
        AppRunner.waitFor("the news tab on the new column") {
            (main.newsFragment as NewsMasterFragment).topNavigationFragment.takeIf { main.active == main.newsFragment && it.isResumed && it.currentTabTitle() == "Prijzen" }
        }
    }

    // J23: the picker leads with "new workspace", then the user's own and shared news workspaces only.
    @Test
    fun theWorkspacePickerOffersANewOneAndTheNewsWorkspaces() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val (screen, save, picker) = saveScreen(main, "zeespiegel", "Kolom")
        val titles = picker.rows().map { it.title() }
        // The first row is the section header for a new workspace, compared with the localized
        // text.
        assertEquals(main.getString(R.string.SaveSearchControllerNewWorkspaceSectionHeaderTitle), titles[0])
        assertTrue(titles.containsAll(listOf("Mijn kolommen", "Redactie")))
        // The two workspaces that must be absent are ones the picker leaves out, since it offers
        // only news workspaces.
        assertFalse(titles.contains("Het laatste nieuws"))
        assertFalse(titles.contains("Mijn planning"))

        // a workspace picked for a search that was then not saved is not marked for the next one
        picker.rows().first { it.title() == "Mijn kolommen" }.performClick()
        handBack(picker, save)
        // Both screens are closed without saving, so the pick is never used.
        save.finish()
        screen.finish()
        val (_, _, next) = saveScreen(main, "inflatie", "Prijzen")
        // No row of the next picker may show its ivSelected mark, so the earlier pick must not
        // carry over.
        assertEquals(emptyList<String>(), next.rows().filter { it.findViewById<View>(R.id.ivSelected).isShown }.map { it.title() })
    }

    /** Opens dirk's saved search [resourceId] in its edit form (column options, SearchEditActivity), once the form shows [text]. */
    private fun editForm(main: AppMainActivity, resourceId: String, text: String): Triple<NewsOptionActivity, SearchEditActivity, View> {
        // The options button read is the one inside the ws-dirk column's own fragment view.
        val options = openOptions(main, openNewsColumn(main, "ws-dirk", resourceId).requireView())
        options.findViewById<View>(R.id.btnEditProfile).performClick()
        val edit = openStarted(options) as SearchEditActivity
        // The edit screen hosts a SearchFragment in its subFrameLayout, so the form has the same
        // views as the search tab.
        val form = (edit.supportFragmentManager.findFragmentById(R.id.subFrameLayout) as SearchFragment).requireView()
        // Loading the saved query is asynchronous, so the form counts as ready only when etSearch
        // holds the saved text.
        AppRunner.waitFor("the saved query in the form") { form.findViewById<EditText>(R.id.etSearch).text.toString().takeIf { it == text } }
        return Triple(options, edit, form)
    }

    // Edit a saved search: the form comes prefilled, the change is saved with PUT and the news tab reopens the column.
    @Test
    fun editingASavedSearchKeepsItsPeriodAndSavesTheChange() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val (options, edit, form) = editForm(main, "q-dirk-zoek", "kabinet")
        // The prefilled form must show the saved advanced settings: advanced on, the 7-day period,
        // and "all sources" off.
        assertTrue(form.switch(R.id.incAdvancedSearch).isChecked)
        assertEquals(main.getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate7Days), form.input(R.id.incPeriod).text.toString())
        assertFalse(form.switch(R.id.incBron).isChecked)

        form.findViewById<EditText>(R.id.etSearch).setText("kabinet klimaatplan")
        form.findViewById<View>(R.id.btnSave).performClick()
        val screen = results(edit)
        // The space in the text is encoded as a plus sign in the query string.
        assertEquals("queryText=kabinet+klimaatplan&period=7&sources=nieuws", screen.intent.getStringExtra("DATA"))
        // In edit mode the results screen's save button saves directly without opening a save
        // screen, which is why results go straight back to the edit screen.
        screen.findViewById<View>(R.id.btnSaveSearchResult).performClick()
        // Results are handed back one level at a time: results to edit, edit to options, options
        // to main.
        handBack(screen, edit)
        handBack(edit, options)
        handBack(options, main)

        // The server's copy must hold the new text while keeping the 7-day period and the single
        // source.
        val saved = (serverQuery("q-dirk-zoek") as QueryResponse).data!!
        assertEquals("kabinet klimaatplan", saved.queryText)
        assertEquals(7, saved.period)
        assertEquals(listOf("nieuws"), saved.sources)
        // The news tab reopens the edited column, identified by its title.
        AppRunner.waitFor("the news tab on the edited column") {
            (main.newsFragment as NewsMasterFragment).topNavigationFragment.takeIf { it.isResumed && it.currentTabTitle() == "Kabinet deze week" }
        }
    }

    // A saved search with a period of its own keeps its two dates when edited.
    @Test
    fun editingASavedSearchWithItsOwnPeriodKeepsTheDates() {
        val (_, edit, form) = editForm(AppRunner.logIn(DIRK, DIRK_PW), "q-dirk-periode", "klimaat")
        // Saving without any change must send the saved period unchanged.
        form.findViewById<View>(R.id.btnSave).performClick()
        // The saved search's own two dates come back in the query after period=-1.
        assertTrue(results(edit).intent.getStringExtra("DATA")!!.contains("&period=-1&fromDate=2020-01-01&toDate=2099-12-31"))
    }
}
