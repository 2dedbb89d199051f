/*
 * A base fragment for screens with a left drawer that holds an expandable workspace menu.
 * setupView builds the menu, wires the close button, and hooks the drawer so the keyboard closes
 * while sliding and the list refreshes when the drawer opens. workspacesDidUpdate rebuilds the
 * adapter from workSpaces and then reapplies the stored groupPos and childPos selection through
 * openWorkspaceWithSelectedWorkspaceItem. Top navigation callbacks either open the drawer or mark
 * the item for the current tab. workSpaces must be filled before a rebuild, and most methods need
 * a created view because they use view!!.
 */
package nl.syrorix.ui.fragment.navigation

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import nl.syrorix.R
import nl.syrorix.extensions.closeKeyboard
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.ui.adapter.NewsMenuExpandableListAdapter
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

/**
 * Base fragment for screens with the left workspace menu drawer.
 * Handles opening and closing of the menu.
 */
abstract class LeftMenuMasterFragment(val layout: Int) : BaseFragment(layout), TopNavigationFragment.TopNavigationListener {

    protected var listAdapter: NewsMenuExpandableListAdapter? = null
    protected var workSpaces = listOf<WorkSpaceResponse.Data?>()
    /**
     * The selection reapplied after every rebuild. If either value is null, nothing is selected
     * and the drawer is left as it is.
     */
    var groupPos : Int? = null
    var childPos : Int? = null

    companion object {
        val VIEW_GROUP = "VIEW_GROUP"
        val VIEW_GROUP_ITEM = "VIEW_GROUP_ITEM"
        val GROUP_ITEM_POS = "GROUP_ITEM_POS"
        val GROUP_POS = "GROUP_POS"
    }

    override fun setupView() {
        workspacesDidUpdate()
        view!!.findViewById<ImageView>(R.id.btnCloseMenu).setOnClickListener { closeMenu() }

        view!!.findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                activity?.closeKeyboard()
            }

            override fun onDrawerOpened(drawerView: View) {
                listAdapter?.notifyDataSetChanged()
            }

            override fun onDrawerClosed(drawerView: View) {
            }
        })
    }

    open fun workspacesDidUpdate() {
        // filterIsInstance drops the null entries in workSpaces, so the adapter only receives real
        // Data objects.
        listAdapter = NewsMenuExpandableListAdapter(this.context, workSpaces.filterIsInstance(WorkSpaceResponse.Data::class.java))
        view!!.findViewById<ExpandableListView>(R.id.lvExp).setAdapter(listAdapter)
        view!!.findViewById<ExpandableListView>(R.id.lvExp).setDividerHeight(0)
        setGroupIndicatorToRight()
        // The first group starts expanded after each rebuild.
        view!!.findViewById<ExpandableListView>(R.id.lvExp).expandGroup(0)
        view!!.findViewById<ExpandableListView>(R.id.lvExp).setOnChildClickListener { _, _, groupPosition, childPosition, _ -> onChildClickedListener(groupPosition, childPosition) }
        // Returning false lets the list expand or collapse the group as usual.
        view!!.findViewById<ExpandableListView>(R.id.lvExp).setOnGroupClickListener { _, _, _, _ -> false }
        openWorkspaceWithSelectedWorkspaceItem(groupPos, childPos)
    }

    // Moves the group indicator to the right edge of the screen
    private fun setGroupIndicatorToRight() {
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels
        view!!.findViewById<ExpandableListView>(R.id.lvExp).setIndicatorBounds(width - ScreenHelper.getPixelsFromDips(resources, -15f), 0)
    }

    private fun onChildClickedListener(groupPosition: Int, childPosition: Int) : Boolean {
        openWorkspaceWithSelectedWorkspaceItem(groupPosition, childPosition, true)
        // Returning true tells the list that the child click has been handled.
        return true
    }

    fun setViewControllers(fragment: Fragment, animate: Boolean) {
        // Without this guard, reaching childFragmentManager while the fragment is not attached
        // would throw.
        if (!isAdded) {
            return
        }
        // commitAllowingStateLoss lets the swap go through even after the state has been saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.topNavigationFrameLayout, fragment)
                .commitAllowingStateLoss()
    }

    fun closeMenu() {
        view!!.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
    }

    open fun openWorkspaceWithSelectedWorkspaceItem(groupPos: Int?, childPos: Int?, isClickAction: Boolean? = false) {
        if (groupPos == null || childPos == null) { return }
        // Marks the item only when childPos is inside the group. For example, a group with 3
        // children accepts childPos 0 to 2, and childPos 3 selects nothing. With no adapter the
        // count is 0, so nothing is selected.
        if ((listAdapter?.getChildrenCount(groupPos) ?: 0) > childPos) {
            listAdapter?.apply {
                // mark the matching workspace item as selected
                val node = getChild(groupPos, childPos) as WorkSpaceResponse.Data.WorkspaceItem
                setSelectedId(node.resourceId!!)
            }
        }
        // This runs whether or not an item was marked, so the drawer closes on every call that
        // passes the null check.
        closeMenu()
    }

    override fun whenMenuOpen() {
        view!!.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.LEFT)
    }

    /**
     * The selection follows a tab change without closing the drawer.
     */
    override fun whenTabChanged(positionGroup: Int, positionItem: Int) {
        listAdapter?.apply {
            // mark the matching workspace item as selected
            val node = getChild(positionGroup, positionItem) as WorkSpaceResponse.Data.WorkspaceItem
            setSelectedId(node.resourceId!!)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Rebuilds the menu on every visibility change, whether shown or hidden, while it has a view.
        if (view != null) workspacesDidUpdate()
    }
}
