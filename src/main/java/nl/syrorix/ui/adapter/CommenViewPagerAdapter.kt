/*
 * Base pager adapter for workspace tabs: page count and titles come from tabItems, and each
 * subclass supplies the fragment for a page through getItem.
 */
package nl.syrorix.ui.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

import nl.syrorix.webservice.model.WorkSpaceResponse

abstract class CommenViewPagerAdapter(fm: FragmentManager, val tabItems: ArrayList<WorkSpaceResponse.Data.WorkspaceItem>)
    : FragmentStatePagerAdapter(fm) {


    override fun getPageTitle(position: Int) = tabItems[position].title


    override fun getCount() = tabItems.size
}
