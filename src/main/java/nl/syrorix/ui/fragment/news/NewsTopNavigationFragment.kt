/*
 * Shows news workspaces as top tabs with a pager of their items, and opens the news options screen
 * for the item on the visible page. createViewControllers loads the workspace list and sets
 * newsGroup and newsItem through setupSelectedTab before handing over to the base class.
 * setupViewPager reads newsGroup to pick which group's items the pager shows, so newsGroup has to
 * be a valid index into workSpaces by then.
 */
package nl.syrorix.ui.fragment.news

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import nl.syrorix.App
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.R
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.adapter.NewsViewPagerAdapter
import nl.syrorix.ui.fragment.navigation.TopNavigationFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

class NewsTopNavigationFragment : TopNavigationFragment(R.layout.fragment_news_top_navigation) {

    override fun createViewControllers() {
        // When the manager returns null, nothing is stored and the base setup is skipped entirely.
        App.appContext.workSpacesManager.getWorkSpaceForNews()?.run {
            workSpaces = this
            setupSelectedTab()
            super.createViewControllers()
        }
    }

    private fun setupSelectedTab() {
        workSpaces?.run {
            // A missing active-tab setting or an empty list leaves newsGroup and newsItem as they
            // were.
            if (isNotEmpty() && App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB) != null) {
                // Compares each workspace id with the saved active tab. For example, a saved tab
                // equal to the third workspace's id gives index 2, and no match gives -1, which
                // the next line turns into the first group.
                val selectedItem = this.indexOfFirst { it?.id.equals(App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)?.objectX?.activeTab) }
                newsGroup = selectedItem
                newsGroup = if (newsGroup == -1) 0 else newsGroup
                newsItem = 0
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news_toolbar_menu_item, menu)
        mOptionItem = menu.findItem(R.id.m_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.m_options) {
            val intent = Intent(activity, NewsOptionActivity::class.java)
            val data = workSpaces!![newsGroup]
            // The pager's current page index picks the item, so the options screen acts on the tab
            // the user is looking at.
            val item = data?.items?.get(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
            intent.putExtra("DATA", item)
            intent.putExtra("WORK_SPACE_ID", workSpaces!![newsGroup]?.id)
            intent.putExtra("WS_TYPE", workSpaces!![newsGroup]?.wsType)
            intent.putExtra("WS_KIND", workSpaces!![newsGroup]?.wsKind)
            intent.putExtra("WORK_SPACE_ITEM_ID", workSpaces!![newsGroup]?.items?.get(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)?.resourceId)
            // Request code 54 identifies this launch when the result comes back to the hosting
            // activity.
            activity?.startActivityWithAnimation(intent, requestCode = 54, openFromBottom = true)
        }
        return true
    }

    override fun setupViewPager(workSpaceDataItems: List<WorkSpaceResponse.Data?>) {
        if (isAdded) {
            // The adapter gets only the items of the group at newsGroup, and it is built only
            // while the fragment is added. The base call still runs in either case.
            adapter = NewsViewPagerAdapter(childFragmentManager, workSpaceDataItems[newsGroup]?.items as ArrayList<WorkSpaceResponse.Data.WorkspaceItem>)
        }
        super.setupViewPager(workSpaceDataItems)
    }
}
