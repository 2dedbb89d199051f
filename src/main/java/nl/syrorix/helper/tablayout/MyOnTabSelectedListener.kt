/*
 * Scrolls the given ViewPager to whichever tab is selected, and ignores unselect and reselect
 * events.
 */
package nl.syrorix.helper.tablayout

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MyOnTabSelectedListener(val mViewPager: ViewPager) : TabLayout.OnTabSelectedListener
{
    override fun onTabReselected(tab: TabLayout.Tab)
    {
    }

    override fun onTabUnselected(tab: TabLayout.Tab)
    {
    }

    override fun onTabSelected(tab: TabLayout.Tab)
    {
        val position = tab.position

        // Skipping when the pager already shows that page avoids a redundant animated scroll.
        if (mViewPager.currentItem != position)
            mViewPager.setCurrentItem(position, true)
    }
}
