/*
 * Drives the column options screen end to end under Robolectric against a running server, with one
 * seeded column per test so that one test's changes do not disturb another's. Each test logs in,
 * opens a column, starts the options activity from it and clicks its buttons. It then checks two
 * sides: the stored copy read back through serverColumn or serverQuery, and the on-screen column
 * or tab strip once the options hand back. Activities launched from a screen are fetched with
 * openStarted and closed with handBack, innermost first. Effects that arrive later are awaited
 * with AppRunner.waitFor, whose block yields null until the expected state appears.
 */
package nl.syrorix

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.search.SearchResultShareActivity
import nl.syrorix.ui.activity.search.SearchTabSelectorActivity
import nl.syrorix.ui.activity.settings.EditColumnNameActivity
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.fragment.anp360.News360MasterFragment
import nl.syrorix.ui.fragment.calendar.CalendarFragment
import nl.syrorix.ui.fragment.calendar.CalendarMasterFragment
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.ui.fragment.news.NewsMasterFragment
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Column options of dirk's columns (seed: ws-dirk, ws-dirk-360, ws-dirk-agenda); each test uses its own column. */
@RunWith(RobolectricTestRunner::class)
class ColumnOptionsTest {

    /**
     * Waits once for the server before any test in the class runs, since every test logs in and
     * reads saved columns from it.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /**
     * Row at adapter position 0 of the column's list, looked up anew on each call so every check
     * sees the row as it is currently bound.
     */
    private fun firstRow(column: NewsFragment) = column.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0)

    /**
     * Top navigation of the news tab, whose tab titles the rename, delete and share tests inspect;
     * the cast fails the test if the main activity holds another kind of news fragment.
     */
    private fun news(main: AppMainActivity) = (main.newsFragment as NewsMasterFragment).topNavigationFragment

    /** Renames the column in the options' rename screen, then closes the options with the result. */
    private fun rename(main: AppMainActivity, options: NewsOptionActivity, name: String) {
        options.findViewById<View>(R.id.btnEditName).performClick()
        // The cast fails the test if the edit-name button launched some other activity.
        val screen = openStarted(options) as EditColumnNameActivity
        // The text field sits inside the included layout incColumnName, so it is looked up through
        // that include.
        screen.findViewById<View>(R.id.incColumnName).findViewById<EditText>(R.id.txtInput).setText(name)
        screen.findViewById<View>(R.id.btnSave).performClick()
        // Closing order matters: the rename screen returns to the options first, then the options
        // return to the main screen, after which the column and its tab can take the new name.
        handBack(screen, options)
        handBack(options, main)
    }

    // J13: layout and photos are saved at once, and the column re-renders when the options close.
    @Test
    fun layoutAndPhotosAreSavedAndTheColumnFollows() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val column = openNewsColumn(main, "ws-dirk", "q-dirk-opmaak")
        // Starting state of this seeded column: the intro text is hidden and the thumbnail shown;
        // the end of the test expects the reverse.
        assertEquals(View.GONE, firstRow(column).findViewById<View>(R.id.tvIntroText).visibility)
        assertEquals(View.VISIBLE, firstRow(column).findViewById<View>(R.id.ivThumbHolder).visibility)

        val options = openOptions(main, column.requireView())
        options.findViewById<View>(R.id.btnOptionAdvanced).performClick()
        // Each option is saved on click, so the server is polled before the options close;
        // choosing advanced must set showDetails and clear showDefault.
        val advanced = AppRunner.waitFor("the advanced layout on the server") {
            serverColumn("ws-dirk", "q-dirk-opmaak")!!.settings!!.takeIf { it.showDetails == true }
        }
        assertEquals(false, advanced.showDefault)
        options.findViewById<View>(R.id.btnShowPhotos).performClick()
        // Turning photos off must not undo the advanced choice, hence both flags are checked
        // together.
        AppRunner.waitFor("photos off on the server") {
            serverColumn("ws-dirk", "q-dirk-opmaak")!!.settings!!.takeIf { it.showImages == false && it.showDetails == true }
        }
        // The left button closes the options; the column only gets the result after handBack.
        options.findViewById<View>(R.id.btnLeftButton).performClick()
        handBack(options, main)

        AppRunner.waitFor("the column in the advanced layout without photos") {
            firstRow(column).takeIf { it.findViewById<View>(R.id.tvIntroText).visibility == View.VISIBLE && it.findViewById<View>(R.id.ivThumbHolder).visibility == View.GONE }
        }
    }

    // J14: the new name is saved for the query and its column, and the news tab takes it.
    @Test
    fun aRenamedColumnKeepsItsNewName() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val options = openOptions(main, openNewsColumn(main, "ws-dirk", "q-dirk-naam").requireView())
        rename(main, options, "Geld en werk")

        assertEquals("Geld en werk", serverColumn("ws-dirk", "q-dirk-naam")!!.title)
        // The tab title changes later than the server, so it is awaited rather than asserted.
        AppRunner.waitFor("the renamed tab") { news(main).currentTabTitle().takeIf { it == "Geld en werk" } }
    }

    // J14: an empty name gets the code's check and nothing is sent.
    @Test
    fun anEmptyNameIsRefused() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        // Title before any edits, used to prove that neither refused save changed it.
        val before = serverColumn("ws-dirk", "q-dirk-naam")!!.title
        val options = openOptions(main, openNewsColumn(main, "ws-dirk", "q-dirk-naam").requireView())
        options.findViewById<View>(R.id.btnEditName).performClick()
        val screen = openStarted(options) as EditColumnNameActivity
        screen.findViewById<View>(R.id.incColumnName).findViewById<EditText>(R.id.txtInput).setText("")
        screen.findViewById<View>(R.id.btnSave).performClick()

        val alert = AppRunner.waitFor("the empty-name alert") { ShadowAlertDialog.getLatestAlertDialog() }
        // startsWith allows the dialog message to carry more text after the validation string.
        assertTrue(shadowOf(alert).message.toString().startsWith(main.getString(R.string.ColumnameRequiredValidate)))
        assertFalse(screen.isFinishing)
        assertEquals(before, serverColumn("ws-dirk", "q-dirk-naam")!!.title)

        // a name of spaces passes that check; the server refuses it, and the screen says why
        screen.findViewById<View>(R.id.incColumnName).findViewById<EditText>(R.id.txtInput).setText("   ")
        screen.findViewById<View>(R.id.btnSave).performClick()
        // Skips the first alert, which getLatestAlertDialog would otherwise still return at once.
        val refused = AppRunner.waitFor("the server's refusal") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it != alert } }
        assertEquals("Geef de kolom een naam.", shadowOf(refused).message.toString().trim())
        // After the refusal the save button's progress indicator must be hidden again and the
        // screen stays open for another try.
        assertFalse(screen.findViewById<View>(R.id.btnSave).findViewById<View>(R.id.progress).isShown)
        assertFalse(screen.isFinishing)
    }

    // J13: after its confirmation a column and its query are deleted, and the tabs follow.
    @Test
    fun aDeletedColumnIsGoneWithItsQuery() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val options = openOptions(main, openNewsColumn(main, "ws-dirk", "q-dirk-weg").requireView())
        options.findViewById<View>(R.id.btnDeleteColumn).performClick()
        val confirm = AppRunner.waitFor("the delete confirmation") { ShadowAlertDialog.getLatestAlertDialog() }
        // The confirmation must show exactly the delete-item string.
        assertEquals(main.getString(R.string.NewsOptionsControllerDeleteWorkspaceItem), shadowOf(confirm).message.toString())
        // Pressing the positive button confirms the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        handBack(options, main)

        // The workspace no longer lists the item, and the query itself must answer with error code
        // 404.
        assertEquals(null, serverColumn("ws-dirk", "q-dirk-weg"))
        assertEquals(404, (serverQuery("q-dirk-weg") as ErrorResponse).data?.errorCode)
        // The other seeded column stays in the tab list while the deleted one leaves it; isResumed
        // waits for the tab fragment to be in front again.
        AppRunner.waitFor("the tabs without the column") {
            news(main).takeIf { it.isResumed && it.tabTitles().contains("Klimaatnieuws") && !it.tabTitles().contains("Sportuitslagen") }
        }
    }

    // J24 / J13 share: a private column is copied into the picked shared workspace, which the news tab then opens.
    @Test
    fun aSharedColumnIsCopiedIntoTheSharedWorkspace() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        val options = openOptions(main, openNewsColumn(main, "ws-dirk", "q-dirk-deel").requireView())
        options.findViewById<View>(R.id.btnColumnShare).performClick()
        val share = openStarted(options) as SearchResultShareActivity
        share.fragment.requireView().findViewById<View>(R.id.btnSelectTab).performClick()
        val picker = openStarted(share) as SearchTabSelectorActivity
        val list = picker.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Every row of the picker list, read through its title, so the test can check which
        // workspaces are offered.
        val rows = (0 until list.adapter!!.itemCount).map { list.row(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }
        // The shared workspace is offered, while the private workspace and the new-workspace
        // section header are not.
        assertTrue(titles.contains("Redactie"))
        assertFalse(titles.contains("Mijn kolommen"))
        assertFalse(titles.contains(main.getString(R.string.SaveSearchControllerNewWorkspaceSectionHeaderTitle)))
        rows[titles.indexOf("Redactie")].performClick()
        handBack(picker, share)
        // Picking a row puts its name into the share form's tab name field.
        assertEquals("Redactie", share.fragment.requireView().input(R.id.incTabName).text.toString())
        share.fragment.requireView().findViewById<View>(R.id.btnSave).performClick()
        handBack(share, options)
        handBack(options, main)

        // The copy lands in the shared workspace under the same title, and the original stays in
        // the private one.
        assertEquals("Zeespiegel", serverColumn("ws-team", "q-dirk-deel")!!.title)
        assertEquals("Zeespiegel", serverColumn("ws-dirk", "q-dirk-deel")!!.title)
        // The news tab must switch to the shared workspace, recognised by another of its columns,
        // with the copied column selected.
        AppRunner.waitFor("the news tab on the shared workspace") {
            news(main).takeIf { it.isResumed && it.tabTitles().contains("Belangrijk deze week") && it.currentTabTitle() == "Zeespiegel" }
        }
    }

    // J13: from the 360 tab the options' result reaches the 360 column, which re-renders compact.
    @Test
    fun theThreeSixtyTabFollowsItsColumnOptions() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        // The bottom tab is found by its title string.
        tapBottomTab(main, R.string.TabControllerNewslettersTitle)
        val master = main.news360Fragment as News360MasterFragment
        val column = shownColumn(AppRunner.waitFor("the 360 tab") { master.topNavigationFragment.takeIf { it.isResumed } }, "nb-zorg")
        // The metadata row is visible before the change and must be gone once the column is
        // compact.
        assertEquals(View.VISIBLE, firstRow(column).findViewById<View>(R.id.llMetaData).visibility)

        val options = openOptions(main, column.requireView())
        options.findViewById<View>(R.id.btnOptionCompact).performClick()
        // Compact is saved on click, so the server is polled before the options close.
        AppRunner.waitFor("compact on the server") { serverColumn("ws-dirk-360", "nb-zorg")!!.settings!!.takeIf { it.showCompact == true } }
        options.findViewById<View>(R.id.btnLeftButton).performClick()
        handBack(options, main)

        AppRunner.waitFor("the 360 column in compact layout") {
            firstRow(column).takeIf { it.findViewById<View>(R.id.llMetaData).visibility == View.GONE }
        }
    }

    // J13/J14: from the agenda tab a rename comes back to the agenda's tabs.
    @Test
    fun theAgendaTabTakesARenamedColumn() {
        val main = AppRunner.logIn(DIRK, DIRK_PW)
        tapBottomTab(main, R.string.TabControllerTab2Title)
        // The cast to a nullable type turns a not-yet-created agenda fragment into null, so
        // waitFor keeps waiting.
        val master = AppRunner.waitFor("the agenda tab") { main.calendarFragment as CalendarMasterFragment? }
        // Only calendar workspaces, matched under both kind values, are passed to the drawer
        // helper.
        val spaces = App.appContext.workSpacesManager.workSpaces!!.data!!.filter { it.wsKind == "CALENDARS" || it.wsKind == "CALENDAR" }
        val topNav = tapDrawerColumn(master, spaces, "ws-dirk-agenda", "q-dirk-agenda") { master.topNavigationFragment }
        val column = AppRunner.waitFor("the agenda column") {
            // The wanted column is the resumed CalendarFragment whose serialized workspace item
            // argument has this resource id; a fragment without arguments gives null and is passed
            // over.
            topNav.childFragmentManager.fragments.filterIsInstance<CalendarFragment>().firstOrNull {
                (it.arguments?.getSerializable(NewsFragment.WORK_SPACE_ITEM) as WorkSpaceResponse.Data.WorkspaceItem?)?.resourceId == "q-dirk-agenda" && it.isResumed
            }
        }
        val options = openOptions(main, column.requireView())
        // The agenda's options hide the news-only section, yet renaming works the same way.
        assertEquals(View.GONE, options.findViewById<View>(R.id.newsOptions).visibility)
        rename(main, options, "Debatten")

        assertEquals("Debatten", serverColumn("ws-dirk-agenda", "q-dirk-agenda")!!.title)
        AppRunner.waitFor("the renamed agenda tab") { master.topNavigationFragment.currentTabTitle().takeIf { it == "Debatten" } }
    }
}
