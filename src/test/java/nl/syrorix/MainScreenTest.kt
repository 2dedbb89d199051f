/*
 * Checks, under Robolectric, which bottom tabs a logged-in user gets and which tab screen is
 * visible after each tap. The companion helpers find the bar inside the fragment at
 * R.id.bottomMenu and read each tab's title text. They tap a tab by that title and list the tags
 * of the visible fragments. NewsColumnTest reuses tapTab. Each test logs in through AppRunner,
 * compares the titles in bar order with string resources, and compares shownScreens with the
 * expected tags.
 */
package nl.syrorix

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import nl.syrorix.ui.activity.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the main shell, its bottom tab bar and the screen each tab shows. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        /**
         * Runs once before any test of the class, so every login below reaches a server that is
         * already up.
         */
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()

        /**
         * Both the !! and requireView throw if the hosting fragment or its view is not there yet,
         * which fails the test at once.
         */
        fun bottomBar(main: AppMainActivity): TabLayout =
            main.supportFragmentManager.findFragmentById(R.id.bottomMenu)!!.requireView().findViewById(R.id.tabLayout)

        /**
         * Titles come from each tab's custom view (tvTitle), not from Tab.text, and keep the bar's
         * order.
         */
        fun tabTitles(main: AppMainActivity): List<String> = bottomBar(main).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTitle).text.toString() }
        }

        fun tapTab(main: AppMainActivity, title: Int) {
            // If the string is not on the bar, indexOf gives -1, getTabAt(-1) returns null and the
            // !! fails the test. Clicking the tab's view takes the same path as a user's tap.
            bottomBar(main).getTabAt(tabTitles(main).indexOf(main.getString(title)))!!.view.performClick()
            // Gives the click and the screen switch time to run before the caller reads
            // shownScreens.
            AppRunner.idle(500)
        }

        /** The tags of the tab screens ("1" news … "5" 360) that are shown. */
        fun shownScreens(main: AppMainActivity) =
            main.supportFragmentManager.fragments.filter { it.tag != null && !it.isHidden }.map { it.tag }
    }

    private fun titles(main: AppMainActivity, vararg ids: Int) = ids.map { main.getString(it) }

    @Test
    fun theTabsFollowTheUsersWorkspacesAndATapSwitchesTheScreen() {
        val main = AppRunner.logIn()
        assertEquals(titles(main, R.string.TabControllerTab1Title, R.string.TabControllerTab2Title, R.string.TabControllerNewslettersTitle,
            R.string.TabControllerTab3Title, R.string.TabControllerTab4Title), tabTitles(main))
        // Only fragments with a tag that are not hidden count, so a one-element list means exactly
        // one tab screen is visible.
        assertEquals(listOf("1"), shownScreens(main))

        tapTab(main, R.string.TabControllerTab3Title)
        assertEquals(listOf("3"), shownScreens(main))
        tapTab(main, R.string.TabControllerTab4Title)
        assertEquals(listOf("4"), shownScreens(main))
        tapTab(main, R.string.TabControllerTab1Title)
        assertEquals(listOf("1"), shownScreens(main))
    }

    @Test
    fun aUserWhoStartsWithTheAgendaStartsOnTheAgendaTab() {
        // bram: startWithAgenda, and no 360 workspace
        val main = AppRunner.logIn("bram@example.nl", "Geheim456")
        // Without a 360 workspace the newsletters title drops out, leaving four tabs.
        assertEquals(titles(main, R.string.TabControllerTab1Title, R.string.TabControllerTab2Title,
            R.string.TabControllerTab3Title, R.string.TabControllerTab4Title), tabTitles(main))
        // The selected position is mapped back through tabTitles, so the highlighted tab is
        // checked by its title rather than by its index.
        assertEquals(main.getString(R.string.TabControllerTab2Title), tabTitles(main)[bottomBar(main).selectedTabPosition])
        assertEquals(listOf("2"), shownScreens(main))
    }

    @Test
    fun theSearchTabNeedsSourceSearch() {
        // hanna may not use source search, and has no 360 workspace
        val main = AppRunner.logIn("hanna@example.nl", "Lade2024")
        // Compared with the previous test, the Tab4 title is also gone.
        assertEquals(titles(main, R.string.TabControllerTab1Title, R.string.TabControllerTab2Title, R.string.TabControllerTab3Title), tabTitles(main))
    }
}
