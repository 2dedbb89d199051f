/*
 * Left-menu master screen for the news section. It takes the news workspaces from the app-wide
 * workspace manager. When a workspace item is opened, it shows a new NewsTopNavigationFragment for
 * the chosen group and item. It also stores the chosen workspace id as the active tab setting,
 * then passes the resolved positions on to the parent class.
 */
package nl.syrorix.ui.fragment.news

import android.os.Bundle
import android.os.Handler
import nl.syrorix.App
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.R
import nl.syrorix.ui.fragment.navigation.LeftMenuMasterFragment

class NewsMasterFragment : LeftMenuMasterFragment(R.layout.fragment_left_menu_master) {

    lateinit var topNavigationFragment: NewsTopNavigationFragment

    override fun workspacesDidUpdate() {
        // When the manager returns null, the method returns before calling super, so workSpaces
        // keeps its previous value and the parent's update does not run.
        workSpaces = App.appContext.workSpacesManager.getWorkSpaceForNews().let {
            when (it) {
                null -> return
                else -> it
            }
        }
        super.workspacesDidUpdate()
    }

    override fun openWorkspaceWithSelectedWorkspaceItem(groupPosition: Int?, childPosition: Int?, isClickAction: Boolean?) {
        var groupPos: Int? = groupPosition
        var groupItemPos: Int? = childPosition
        topNavigationFragment = NewsTopNavigationFragment()
        val args = Bundle()
        // Positions passed in the arguments (default 0) fill in the ones not given
        arguments?.let{
            // The argument fallback applies only when a bundle exists; otherwise groupItemPos
            // stays the passed childPosition, which may be null. Example: a null childPosition and
            // no GROUP_ITEM_POS key give 0.
            groupItemPos = childPosition ?: it.getInt(GROUP_ITEM_POS, 0)
        }
        groupPos = groupPosition ?: arguments?.getInt(GROUP_POS, 0)
        // The new fragment gets position arguments only when both positions resolved to non-null
        // values; otherwise it is shown without arguments.
        if(groupPos != null && groupItemPos != null) {
            args.putInt(VIEW_GROUP, groupPos ?: 0)
            args.putInt(VIEW_GROUP_ITEM, groupItemPos ?: 0)
            topNavigationFragment.arguments = args
        }

        if (isClickAction == true) {
            // A click delays the swap by 310 ms on the current thread's looper; any other call
            // swaps at once.
            Handler().postDelayed({
                setViewControllers(topNavigationFragment, true)
            }, 310)
        } else {
            setViewControllers(topNavigationFragment, false)
        }
        val newsSetting = App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)
        // The setting is saved only when an active tab is already stored and differs from the id
        // at the passed groupPosition; the argument fallback positions play no part here.
        newsSetting?.objectX?.activeTab?.let { activeTab ->
            if (groupPosition != null && activeTab != workSpaces[groupPosition]?.id) {
                workSpaces[groupPosition]?.id?.let {
                    App.appContext.preferenceManager.saveSettings(PreferenceManager.ACTIVE_TAB, it)
                }
            }
        }
        super.openWorkspaceWithSelectedWorkspaceItem(groupPos, groupItemPos, isClickAction)
    }
}
