/*
 * Creates a NewsFragment for each workspace tab and passes it the tab's workspace item and the 360
 * flag. The tab list is handed to CommenViewPagerAdapter, which supplies the rest of the pager
 * behaviour.
 */
package nl.syrorix.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.io.Serializable

import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

class NewsViewPagerAdapter(fm: FragmentManager, val mTabItems: ArrayList<WorkSpaceResponse.Data.WorkspaceItem>, private val is360: Boolean = false) : CommenViewPagerAdapter(fm, mTabItems) {
    override fun getItem(position: Int): Fragment {
        val fragment = NewsFragment()

        var args = Bundle()
        // Reads from the inherited tabItems, not mTabItems, and casts the item to Serializable so
        // that it can go into the bundle.
        args.putSerializable(NewsFragment.WORK_SPACE_ITEM, tabItems[position] as Serializable)
        args.putBoolean(NewsFragment.WORK_SPACE_IS_360, is360)
        fragment.arguments = args
        return fragment
    }
}
