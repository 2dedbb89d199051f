/*
 * Narrows the shared workspace list to calendar workspaces and opens a calendar top-navigation
 * fragment for a chosen group and item. workspacesDidUpdate filters the list first and only then
 * hands over to the base left-menu logic. openWorkspaceWithSelectedWorkspaceItem builds the child
 * fragment, installs it right away or 330 ms after a click, and then runs the base handling.
 */
package nl.syrorix.ui.fragment.calendar

import android.os.Bundle
import android.os.Handler
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.ui.fragment.navigation.LeftMenuMasterFragment

class CalendarMasterFragment : LeftMenuMasterFragment(R.layout.fragment_left_menu_master) {

    lateinit var topNavigationFragment: CalendarTopNavigationFragment

    override fun workspacesDidUpdate() {
        App.appContext.workSpacesManager.workSpaces?.data?.let {
            workSpaces = it.filter {
                // Filter Calendars
                it?.wsKind == "CALENDARS" || it?.wsKind == "CALENDAR"
            }

            // When the manager has no workspace data, neither the filter nor the base update runs.
            super.workspacesDidUpdate()
        }
    }

    override fun openWorkspaceWithSelectedWorkspaceItem(groupPosition: Int?, childPosition: Int?, isClickAction: Boolean?) {
        topNavigationFragment = CalendarTopNavigationFragment()
        val args = Bundle()
        // Both positions must be present, or the fragment gets no arguments at all.
        if (groupPosition != null && childPosition != null) {
            args.putInt(VIEW_GROUP, groupPosition)
            args.putInt(VIEW_GROUP_ITEM, childPosition)
            topNavigationFragment.arguments = args
        }

        // Only a click delays the swap; every other caller swaps at once.
        if (isClickAction == true) Handler().postDelayed({
            setViewControllers(topNavigationFragment, false)
        }, 330)
        else setViewControllers(topNavigationFragment, false)
        super.openWorkspaceWithSelectedWorkspaceItem(groupPosition, childPosition, isClickAction)
    }
}
