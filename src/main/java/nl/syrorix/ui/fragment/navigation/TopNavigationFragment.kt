/*
 * An abstract base fragment that shows one workspace group as a tab bar over a ViewPager, keeping
 * the tabs, the search menu item and the keyboard in step. setupView calls createViewControllers,
 * which reads the group and item indices from the arguments before setupViewPager wires the pager,
 * its tabs and its listeners and selects the starting page. The parent fragment hears menu and tab
 * events through TopNavigationListener. onActivityResultCustom reloads workspaces after a settings
 * screen returns, then renames the current tab, reopens a news or calendar screen, or posts a
 * WorkSpaceSettingsEvent. The EventBus subscription is live only between onStart and onStop.
 */
package nl.syrorix.ui.fragment.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.util.Timer
import java.util.TimerTask
import nl.syrorix.App
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.R
import nl.syrorix.event.HideKeyboardEvent
import nl.syrorix.event.WorkSpaceSettingsEvent
import nl.syrorix.extensions.closeKeyboard
import nl.syrorix.extensions.notNull
import nl.syrorix.helper.DataHelper
import nl.syrorix.helper.tablayout.MyOnTabSelectedListener
import nl.syrorix.helper.tablayout.MyPageScrollListener
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.adapter.CommenViewPagerAdapter
import nl.syrorix.ui.fragment.anp360.News360TopNavigationFragment
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.ui.fragment.calendar.CalendarTopNavigationFragment
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class TopNavigationFragment(layoutId: Int) : BaseFragment(layoutId) {

    /**
     * This class only reads the adapter and never assigns it; while it is null,
     * onActivityResultCustom does nothing.
     */
    protected var adapter: CommenViewPagerAdapter? = null
    protected var mOptionItem: MenuItem? = null
    var mSearchItem: MenuItem? = null
    var searchView: SearchView? = null
    /**
     * Set to false on every page change; nothing in this class reads it.
     */
    var clearQuery = true
    /**
     * Page index where a search was run; it lets the search item re-expand on return to that page,
     * and is cleared once the pager is two pages away from it.
     */
    var searchExecutedPosition: Int? = null

    protected var workSpaces: List<WorkSpaceResponse.Data?> = emptyList()

    /**
     * Index into workSpaces for the group shown; it stays 0 when there are no arguments or the key
     * is absent.
     */
    protected var newsGroup = 0
    protected var newsItem = 0

    private var topNavigationListener: TopNavigationListener? = null
    private var myOnTabSelectedListener: MyOnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parent gives a null listener, but a parent that does not implement
        // TopNavigationListener makes this cast throw ClassCastException.
        topNavigationListener = parentFragment as TopNavigationListener?
    }

    override fun setupView() {
        createViewControllers()

        requireView().findViewById<RelativeLayout>(R.id.btnHamburgerMenu).setOnClickListener {
            topNavigationListener?.whenMenuOpen()
        }

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            })
        }
    }

    open fun createViewControllers() {

        setupArgumentData()
        // Null workspace entries are dropped before the list is handed to setupViewPager.
        setupViewPager(workSpaces.filterIsInstance<WorkSpaceResponse.Data>())
    }

    private fun setupArgumentData() {
        arguments?.let {
            newsGroup = it.getInt(NEWS_GROUP)
            newsItem = it.getInt(NEWS_GROUP_ITEM)
        }
    }

    open fun setupViewPager(workSpaceDataItems: List<WorkSpaceResponse.Data?>) {


        // Skipped while the fragment is not added, because every step below needs requireView().
        if (isAdded) {
            //top navigation view pager
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter

            // Keeps one page on each side of the current page alive.
            requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 1


            requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
                MyPageScrollListener(
                    newsGroup,
                    topNavigationListener,
                    requireView().findViewById<TabLayout>(R.id.tabLayout)
                ) {
                    // The callback passed to MyPageScrollListener, which this class uses to sync
                    // the search item with the new page.
                    clearQuery = false

                    mSearchItem?.also {
                        // The search item is expanded only when it is collapsed and the pager is
                        // back on the page where the search ran; otherwise an expanded item is
                        // collapsed.
                        if (!(it.isActionViewExpanded) && searchExecutedPosition != null && searchExecutedPosition == requireView().findViewById<ViewPager>(
                                R.id.viewPager
                            ).currentItem
                        ) {
                            mSearchItem?.expandActionView()
                        } else if (it.isActionViewExpanded) {
                            mSearchItem?.collapseActionView()
                        }
                    }

                    // Example: with a search on page 3, moving to page 5 or page 1 gives a
                    // difference of -2 or 2 and forgets the search, while page 4 keeps it.
                    if (searchExecutedPosition != null && ((searchExecutedPosition
                            ?: 0) - requireView().findViewById<ViewPager>(R.id.viewPager).currentItem == 2
                        || (searchExecutedPosition ?: 0) - requireView().findViewById<ViewPager>(
                            R.id.viewPager
                        ).currentItem == -2)
                    ) {
                        searchExecutedPosition = null
                    }
                }
            )

            (0..(requireView().findViewById<ViewPager>(R.id.viewPager).adapter?.count
                ?.minus(1) ?: 0)).forEach {
                // Adds one tab per page, titled by getPageTitle. A count of 0 gives the empty
                // range 0..-1 and no tabs, but a null adapter gives 0..0 and one untitled tab.
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .addTab(
                        requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText(
                            requireView().findViewById<ViewPager>(R.id.viewPager).adapter?.getPageTitle(
                                it
                            )
                        )
                    )
            }

            // Kept in a field so that onDestroyView can remove the same instance from the
            // TabLayout.
            myOnTabSelectedListener =
                MyOnTabSelectedListener(requireView().findViewById<ViewPager>(R.id.viewPager))


            requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
                myOnTabSelectedListener!!
            )


            // The page is set first and the tab is selected afterwards, so the two agree on
            // newsItem.
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = newsItem

            // Posted with zero delay, so the tab for newsItem is selected only after the current
            // message, including the tab setup above, has finished.
            Handler().postDelayed({

                    requireView().findViewById<TabLayout>(R.id.tabLayout).notNull {
                        val tabAt = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(newsItem)
                        tabAt?.select()
                    }
                },
                0
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only removes the listener when one was created and the view still has a TabLayout.
        if (myOnTabSelectedListener != null && view?.findViewById<TabLayout>(R.id.tabLayout) != null) {
            view?.findViewById<TabLayout>(R.id.tabLayout)
                ?.removeOnTabSelectedListener(myOnTabSelectedListener!!)
        }
    }

    /**
     * Implemented by the parent fragment, which is looked up in onAttach.
     */
    interface TopNavigationListener {
        fun whenMenuOpen()
        fun whenTabChanged(positionGroup: Int, positionItem: Int)
    }

    /**
     * EventBus delivers this on the main thread, and only while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestToCloseKeyboard(event: HideKeyboardEvent) {
        searchView?.clearFocus()
        activity?.closeKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop so that events reach only a started fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Not an override: it is called by hand, forwards to super.onActivityResult, and acts only for
     * request code 54 with non-null data and a set adapter.
     */
    fun onActivityResultCustom(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 54 && data != null && adapter != null) {

            // The calendar subclass reloads only CALENDAR and CALENDARS workspaces; every other
            // subclass loads the 360 or news list and drops those two kinds.
            if (this is CalendarTopNavigationFragment) {
                workSpaces = (App.appContext.workSpacesManager.getWorkSpaceForCalendars())?.filter {
                    it?.wsKind == "CALENDAR" || it?.wsKind == "CALENDARS"
                } as List<WorkSpaceResponse.Data>
            } else {
                workSpaces = (if (this is News360TopNavigationFragment) App.appContext.workSpacesManager.getWorkSpaceFor360() else App.appContext.workSpacesManager.getWorkSpaceForNews())?.filter {
                    it?.wsKind != "CALENDAR" && it?.wsKind != "CALENDARS"
                } as List<WorkSpaceResponse.Data>
            }

            // Retitles the current tab from item currentItem of the group newsGroup, then tells
            // the adapter its data changed.
            if (data.getBooleanExtra("REFRESH_REQUIRED", false)) {

                val tabAt =
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
                    )
                if (tabAt != null)
                    tabAt.text = workSpaces[newsGroup]?.items?.get(
                        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
                    )?.title

                adapter?.notifyDataSetChanged()
            }

            // After a deletion the same group is reopened at item 0, or group 0 is opened when the
            // group now has no items.
            if (data.getBooleanExtra("ITEM_DELETED", false)) {
                if (this is CalendarTopNavigationFragment) {
                    if (workSpaces[newsGroup]?.items?.size ?: 0 == 0) {
                        (activity as AppMainActivity).openCalendar(0, 0)
                    } else {
                        (activity as AppMainActivity).openCalendar(newsGroup, 0)
                    }

                } else {
                    if (workSpaces[newsGroup]?.items?.size ?: 0 == 0) {
                        (activity as AppMainActivity).openNews(0, 0)
                    } else {
                        (activity as AppMainActivity).openNews(newsGroup, 0)
                    }
                }
            } else {
                // A newly added workspace id is saved as the active tab, then its last item is
                // opened; for example, a workspace with 3 items opens at index 2. A TYPE of 0
                // opens news, and any other TYPE opens the calendar.
                if (data.getStringExtra("WORK_SPACE_ADDED_ID") != null) {
                    App.appContext.preferenceManager
                        .saveSettings(
                            PreferenceManager.ACTIVE_TAB,
                            data.getStringExtra("WORK_SPACE_ADDED_ID") ?: ""
                        )

                    var pos = -1

                    for (i in 0 until workSpaces.size) {
                        if (workSpaces[i]?.id == data.getStringExtra("WORK_SPACE_ADDED_ID")) {
                            pos = i
                            break
                        }
                    }
                    // A workspace that this list lacks, such as a news workspace added from the
                    // agenda, is not opened here.
                    if (pos == -1) return
                    val itemPos = workSpaces[pos]?.items?.size ?: 0

                    if (data.getIntExtra("TYPE", 0) == 0) {
                        (activity as AppMainActivity).openNews(pos, itemPos - 1)
                    } else {
                        (activity as AppMainActivity).openCalendar(pos, itemPos - 1)
                    }
                } else if (data.getStringExtra("WORK_SPACE_UPDATED_ID") != null) {
                    // indexOfFirst gives -1 when no item's resourceId matches; the 0 fallback
                    // applies only when the group or its items are null.
                    val pos = DataHelper.getPositionOfWorkSpace(
                        workSpaces as ArrayList<WorkSpaceResponse.Data>,
                        data.getStringExtra("WORK_SPACE_UPDATED_ID") ?: ""
                    )
                    val itemIndex = workSpaces[pos]?.items?.indexOfFirst {
                        it?.resourceId == data.getStringExtra("WORK_SPACE_UPDATED_ID")
                    } ?: 0

                    if (this is CalendarTopNavigationFragment) {
                        (activity as AppMainActivity).openCalendar(pos, itemIndex)
                    } else {
                        (activity as AppMainActivity).openNews(pos, itemIndex)
                    }

                } else {
                    // The adapter and the current page are captured now, on the main thread, so the
                    // task uses them even if the fields or the view change. The event is posted
                    // 100 ms later from the timer's own thread, not the main thread.
                    val tabAdapter = adapter
                    val currentItem = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
                    val timer = Timer(false)
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // The timer is cancelled inside its own single run, so its non-daemon
                            // thread ends after the event is posted.
                            timer.cancel()
                            EventBus.getDefault().post(
                                WorkSpaceSettingsEvent(
                                    tabAdapter?.tabItems?.get(currentItem)?.resourceId,
                                    workSpaces[newsGroup]?.id,
                                    data.getBooleanExtra("DATA_REFRESH", false)
                                )
                            )
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * Argument keys read by setupArgumentData for the group index and the page index.
     */
    companion object {
        val NEWS_GROUP = "VIEW_GROUP"
        val NEWS_GROUP_ITEM = "VIEW_GROUP_ITEM"
    }

}
