/*
 * Shows the 360 workspaces as top-navigation tabs, each backed by a view pager of workspace items.
 * Building starts by loading the list and picking the tab group from the stored active tab. The
 * parent class then builds the views, and the pager adapter is made from that group's items. The
 * options menu opens a settings screen with details of the current group and of the item on the
 * shown page.
 */
package nl.syrorix.ui.fragment.anp360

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
import nl.syrorix.webservice.model.WorkSpaceResponse.Data

class News360TopNavigationFragment : TopNavigationFragment(R.layout.fragment_news_top_navigation) {

    override fun createViewControllers() {
        workSpaces = App.appContext.workSpacesManager.getWorkSpaceFor360() ?: return
        // The tab is chosen first so that newsGroup and newsItem are already set when the parent's
        // createViewControllers runs.
        setupSelectedTab()
        super.createViewControllers()
    }

    private fun setupSelectedTab() {
        workSpaces?.let { list ->
            if (list.isEmpty()) {
                return
            }
            // With no stored setting, newsGroup and newsItem keep whatever values they already
            // had.
            App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)?.let {
                // The match is by workspace id. With ids [x, y, z] and a stored y, the result is
                // 1. An unknown id gives -1, which the next line turns into 0.
                newsGroup = list.indexOfFirst {
                    it?.id.equals(App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)?.objectX?.activeTab)
                }
                newsGroup = if (newsGroup == -1) 0 else newsGroup
                newsItem = 0
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news_toolbar_menu_item, menu)
        // The options item is kept in mOptionItem before the parent handles the menu.
        mOptionItem = menu.findItem(R.id.m_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.m_options) {
            val intent = Intent(activity, NewsOptionActivity::class.java)
            // The item is taken from the selected group at the view pager's current page index.
            val item = (workSpaces!![newsGroup]?.items)?.get(this.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
            intent.putExtra("DATA", item)
            intent.putExtra("WORK_SPACE_ID", workSpaces!![newsGroup]?.id)
            intent.putExtra("WS_TYPE", workSpaces!![newsGroup]?.wsType)
            intent.putExtra("WS_KIND", workSpaces!![newsGroup]?.wsKind)
            intent.putExtra(
                "WORK_SPACE_ITEM_ID",
                workSpaces?.get(newsGroup)?.items?.get(this.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)?.resourceId
            )
            activity?.startActivityWithAnimation(intent, requestCode = 54)
        }
        // True is returned for every menu item, including items other than the options item.
        return true
    }

    override fun setupViewPager(workSpaceDataItems: List<Data?>) {
        if (isAdded) {
            // The adapter is replaced only while the fragment is attached, but super is called
            // either way. The cast requires the group's items to be a java.util.ArrayList.
            adapter = NewsViewPagerAdapter(childFragmentManager, workSpaceDataItems[newsGroup]?.items as java.util.ArrayList<Data.WorkspaceItem>, true)
        }
        super.setupViewPager(workSpaceDataItems)
    }
}
