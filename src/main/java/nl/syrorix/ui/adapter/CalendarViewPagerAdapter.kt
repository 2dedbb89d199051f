/*
 * Builds a new CalendarFragment for each workspace tab and hands it that tab's workspace item
 * through its arguments Bundle.
 */
package nl.syrorix.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.io.Serializable
import java.util.ArrayList

import nl.syrorix.ui.fragment.calendar.CalendarFragment
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

class CalendarViewPagerAdapter(fm: FragmentManager, val mTabItems: ArrayList<WorkSpaceResponse.Data.WorkspaceItem>) : CommenViewPagerAdapter(fm, mTabItems) {

    override fun getItem(position: Int): Fragment {

        val fragment = CalendarFragment()
        val bundle = Bundle()
        // The key is NewsFragment's constant; the cast throws ClassCastException if the item is
        // not Serializable.
        bundle.putSerializable(NewsFragment.WORK_SPACE_ITEM, tabItems[position] as Serializable)
        fragment.arguments = bundle
        return fragment

    }

}
