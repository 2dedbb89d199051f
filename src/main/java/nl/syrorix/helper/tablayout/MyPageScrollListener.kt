package nl.syrorix.helper.tablayout

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import nl.syrorix.ui.fragment.navigation.TopNavigationFragment

/**
 * Keeps the tab layout in sync with the selected page, notifies the top navigation listener
 * and runs the optional callback after each page change.
 */

class MyPageScrollListener(private val groupPosition: Int, private val topNavigationListener: TopNavigationFragment.TopNavigationListener?, private val mTabLayout: TabLayout?, var whenChanged: (()->Unit)? = null) : ViewPager.OnPageChangeListener
{
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    {
    }

    override fun onPageScrollStateChanged(state: Int)
    {

    }

    override fun onPageSelected(position: Int)
    {
        // Without a tab layout, the navigation listener and the callback are skipped as well.
        if (mTabLayout == null)
            return

        topNavigationListener?.whenTabChanged(groupPosition, position)
        // Tab index must match page index; a missing tab is ignored.
        mTabLayout.getTabAt(position)?.select()

        // Runs after the listener was notified and the tab was selected.
        whenChanged?.invoke()
    }
}
