/*
 * Shows the 360 workspaces in a left-menu master view and, when a workspace item is opened, builds
 * a new top-navigation fragment that carries the chosen group and item positions. Missing
 * positions fall back to this fragment's stored arguments. Opening an item shows the new fragment,
 * stores the chosen group's id as the active tab when it differs from the stored one, and then
 * hands the resolved positions to the parent class.
 */
package nl.syrorix.ui.fragment.anp360

import android.os.Bundle
import android.os.Handler

import nl.syrorix.App
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.R
import nl.syrorix.ui.fragment.navigation.LeftMenuMasterFragment

class News360MasterFragment : LeftMenuMasterFragment(R.layout.fragment_left_menu_master) {

    lateinit var topNavigationFragment: News360TopNavigationFragment

    override fun workspacesDidUpdate(){
        // If the manager has no 360 list, the method returns before super, so the parent is not
        // refreshed and the previous workSpaces stay in place.
        workSpaces = App.appContext.workSpacesManager.getWorkSpaceFor360() ?: return
        super.workspacesDidUpdate()
    }

    override fun openWorkspaceWithSelectedWorkspaceItem(
        groupPosition: Int?,
        childPosition: Int?,
        isClickAction: Boolean?
    ) {
        // Each call builds a new top-navigation fragment instead of reusing the previous one.
        topNavigationFragment = News360TopNavigationFragment()
        val bundle = Bundle()
        var childPos = childPosition
        // The stored item position (0 if absent) is used only when no childPosition is given.
        if (childPos == null) {
            childPos = arguments?.getInt(GROUP_ITEM_POS, 0)
        }
        // Same rule for the group: stored arguments fill in a missing groupPosition.
        val groupPos = if (groupPosition == null) {
            arguments?.getInt(GROUP_POS, 0)
        } else {
            groupPosition
        }

        // Arguments are attached only when both positions are resolved. With no stored arguments
        // and a missing position, the new fragment gets no arguments.
        if (groupPos != null && childPos != null) {
            bundle.putInt(VIEW_GROUP, groupPos)
            bundle.putInt(VIEW_GROUP_ITEM, childPos)
            topNavigationFragment.arguments = bundle
        }
        if (isClickAction == true) {
            // A click switches the shown fragment after a short delay
            Handler().postDelayed({
                setViewControllers(topNavigationFragment, true)
            }, 310L)
        } else {
            // Without a click, the switch happens at once. With a click, the steps below run
            // before the delayed switch.
            setViewControllers(topNavigationFragment, false)
        }
        // The active tab is rewritten only if a stored setting already holds a tab id and an
        // explicit groupPosition was passed. For example, a stored "a" and a group 2 whose id is
        // "b" saves "b".
        val settings = App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)
        if (settings != null) {
            val id = settings.objectX?.activeTab
            if (id != null) {
                if (groupPosition != null) {
                    if (id != workSpaces!![groupPosition]?.id) {
                        val groupId = workSpaces!![groupPosition]?.id
                        if (groupId != null) {
                            App.appContext.preferenceManager.saveSettings(PreferenceManager.ACTIVE_TAB, groupId)
                        }

                    }
                }
            }
        }
        // The positions passed on are the resolved ones, which may still be null when there were
        // no arguments.
        super.openWorkspaceWithSelectedWorkspaceItem(groupPos,childPos,isClickAction)

    }
}
