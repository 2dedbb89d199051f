/*
 * Builds a bottom tab bar from five parallel icon and title arrays, adding each tab only when
 * workspace data or user features allow it. Tabs are added in array order but some may be skipped,
 * so a tab's position in the bar can differ from its array index. A selection listener maps the
 * tapped tab's title text to a switchTabTo number on the hosting AppMainActivity and dims
 * unselected tabs to 0.4 alpha. setTabSelected selects a tab from code and raises actionDisabled,
 * so the listener skips the navigation call for that one selection.
 */
package nl.syrorix.ui.fragment.navigation

import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.setMainBottomCustomTab
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.fragment.base.BaseFragment

class BottomTabMenuFragment : BaseFragment(R.layout.fragment_bottom_tab_menu) {

    /**
     * menuIcons and menuTitle are read with the same index, so both must keep five entries in the
     * same tab order; the loop walks menuIcons.indices.
     */
    private val menuIcons = intArrayOf(
        R.drawable.ico_bottom_news,
        R.drawable.ico_menu_calendar,
        R.drawable.ico_360,
        R.drawable.ico_menu_user,
        R.drawable.ico_menu_search
    )
    private val menuTitle = intArrayOf(
        R.string.TabControllerTab1Title,
        R.string.TabControllerTab2Title,
        R.string.TabControllerNewslettersTitle,
        R.string.TabControllerTab3Title,
        R.string.TabControllerTab4Title
    )

    /**
     * Set by setTabSelected; the next onTabSelected clears it and returns before calling
     * switchTabTo.
     */
    private var actionDisabled = false

    override fun setupView() {
        setupBottomMenuBar()
    }

    private fun setupBottomMenuBar() {

        // requireView and getString need an attached fragment; when it is not added, no tabs and
        // no listener are created.
        if (isAdded) {
            for (index in menuIcons.indices) {
                // The news tab appears only if some workspace is neither CALENDAR nor CALENDARS; a
                // null workspace list or null data makes the filter result null, so the tab is
                // left out.
                if (index == 0) {
                    val existCustomContent =
                        App.appContext.workSpacesManager.workSpaces?.data?.filter { it?.wsKind != "CALENDAR" && it?.wsKind != "CALENDARS" }
                    if (!existCustomContent.isNullOrEmpty()) {
                        val startWithAgenda = App.appContext.userManager.getFeatures()?.startWithAgenda
                        // With startWithAgenda true, news is drawn dimmed and calendar at full
                        // alpha, and the reverse otherwise; this sets alpha only, not the selected
                        // tab.
                        if (startWithAgenda == true) {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                                getString(menuTitle[index]),
                                menuIcons[index]
                            ).customView?.alpha = 0.4f
                        } else {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                                getString(menuTitle[index]),
                                menuIcons[index]
                            ).customView?.alpha = 1.0f
                        }
                    }
                } else if (index == 1 || index == 3 || index == 4) {
                    if (index == 1) {
                        // This uses the opposite filter from index 0, so a mix of calendar and
                        // other workspaces shows both tabs.
                        val existCalendar =
                            App.appContext.workSpacesManager.workSpaces?.data?.filter { it?.wsKind == "CALENDAR" || it?.wsKind == "CALENDARS" }
                        if (!existCalendar.isNullOrEmpty()) {
                            val startWithAgenda = App.appContext.userManager.getFeatures()?.startWithAgenda
                            if (startWithAgenda == true) {
                                requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                                    getString(menuTitle[index]),
                                    menuIcons[index]
                                ).customView?.alpha = 1.0f
                            } else {
                                requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                                    getString(menuTitle[index]),
                                    menuIcons[index]
                                ).customView?.alpha = 0.4f
                            }
                        }
                    }
                    if (index == 3) {
                        App.appContext.userManager.user
                        // This tab is added in every case.
                        requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                            getString(menuTitle[index]),
                            menuIcons[index]
                        )
                    }
                    if (index == 4) {
                        // The search tab needs the flag to be exactly true; a null user, data,
                        // features or flag leaves it out.
                        if (App.appContext.userManager.user?.data?.features?.useSourceSearch == true) {
                            requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                                getString(menuTitle[index]),
                                menuIcons[index]
                            )
                        }
                    }
                } else if (index == 2) {
                    // The 360 tab is added only when has360Content returns true.
                    if (App.appContext.workSpacesManager.has360Content()) {
                        requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                            getString(menuTitle[index]),
                            menuIcons[index]
                        )
                    }
                } else {
                    requireView().findViewById<TabLayout>(R.id.tabLayout).setMainBottomCustomTab(
                        getString(menuTitle[index]),
                        menuIcons[index]
                    )
                }
            }

            // The listener is attached after all tabs are added.
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .addOnTabSelectedListener(object : OnTabSelectedListener {
                    override fun onTabSelected(tab: Tab?) {
                        tab?.customView?.alpha = 1.0f
                        // Matching by title keeps navigation right when tabs are skipped; for
                        // example, with only calendar workspaces the calendar tab sits at position
                        // 0 but still calls switchTabTo(2). A null title becomes the text "null"
                        // and matches no branch.
                        when (tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.text.toString()) {
                            getString(R.string.TabControllerTab1Title) -> {
                                if (actionDisabled) {
                                    actionDisabled = false
                                    return
                                } else {
                                    (activity as AppMainActivity).switchTabTo(1)
                                }
                            }
                            getString(R.string.TabControllerTab2Title) -> {
                                if (actionDisabled) {
                                    actionDisabled = false
                                    return
                                } else {
                                    (activity as AppMainActivity).switchTabTo(2)
                                }
                            }
                            // The newsletters title belongs to the tab at array index 2 and maps
                            // to activity tab 5, not 2.
                            getString(R.string.TabControllerNewslettersTitle) -> {
                                if (actionDisabled) {
                                    actionDisabled = false
                                    return
                                } else {
                                    (activity as AppMainActivity).switchTabTo(5)
                                }
                            }
                            getString(R.string.TabControllerTab3Title) -> {
                                if (actionDisabled) {
                                    actionDisabled = false
                                    return
                                } else {
                                    (activity as AppMainActivity).switchTabTo(3)
                                }
                            }
                            getString(R.string.TabControllerTab4Title) -> {
                                if (actionDisabled) {
                                    actionDisabled = false
                                    return
                                } else {
                                    (activity as AppMainActivity).switchTabTo(4)
                                }
                            }
                        }
                    }

                    // This uses the same 0.4 alpha as the initial dimming, so only the selected
                    // tab is drawn at full strength.
                    override fun onTabUnselected(tab: Tab?) {
                        tab?.customView?.alpha = 0.4f
                    }

                    // Reselecting does nothing: it neither navigates nor clears actionDisabled.
                    override fun onTabReselected(tab: Tab?) {}
                })
        }
    }

    /**
     * item is a TabLayout position, which counts only the tabs that were added. If that position
     * is already selected or does not exist, onTabSelected does not follow, and the flag stays set
     * until enableAction or a later selection clears it.
     */
    fun setTabSelected(item: Int) {
        actionDisabled = true
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(item)?.select()
    }

    /**
     * Lets the next tab selection navigate again.
     */
    fun enableAction() {
        actionDisabled = false
    }
}
