/*
 * Builds the calendar tab pager from the shared workspace list. createViewControllers keeps only
 * calendar kinds before the base class builds its controllers. setupViewPager makes a
 * CalendarViewPagerAdapter from the items of the workspace at index newsGroup and then defers to
 * the base.
 */
package nl.syrorix.ui.fragment.calendar

import android.view.Menu
import android.view.MenuInflater
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.ui.adapter.CalendarViewPagerAdapter
import nl.syrorix.ui.fragment.navigation.TopNavigationFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

class CalendarTopNavigationFragment : TopNavigationFragment(R.layout.fragment_calendar_top_navigation) {

    override fun createViewControllers() {
        App.appContext.workSpacesManager.workSpaces?.data?.let {
            workSpaces = it.filter {
                // Filter Calendars
                it?.wsKind == "CALENDARS" || it?.wsKind == "CALENDAR"
            }

            // When the workspace data is null, the base controllers are not created.
            super.createViewControllers()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.agenda_toolbar_menu_item, menu)
        // mOptionItem keeps the options entry from the agenda menu just inflated.
        mOptionItem = menu.findItem(R.id.m_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun setupViewPager(workSpaceDataItems: List<WorkSpaceResponse.Data?>) {
        // The adapter is replaced only while the fragment is attached, but the base setup runs
        // either way.
        if (isAdded) {
            adapter = CalendarViewPagerAdapter(childFragmentManager,
                    workSpaceDataItems[newsGroup]?.items as ArrayList<WorkSpaceResponse.Data.WorkspaceItem>)
        }
        super.setupViewPager(workSpaceDataItems)
    }
}
