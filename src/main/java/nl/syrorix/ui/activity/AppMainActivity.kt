/*
 * Hosts the main tab screen: each tab's fragment is added once to a single container, and tabs are
 * switched by hiding the active fragment and showing another, with active tracking which one is
 * visible. setupView builds the tabs, asks for notification permission where needed, registers the
 * push token, and then opens an article whose id onNewIntent may have stored on the app object.
 * openNews and openCalendar jump to a position inside a tab. Results for request code 54 are
 * forwarded to the visible tab's top navigation.
 */
package nl.syrorix.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.FirebaseMessaging
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.fragment.anp360.News360MasterFragment
import nl.syrorix.ui.fragment.calendar.CalendarMasterFragment
import nl.syrorix.ui.fragment.navigation.BottomTabMenuFragment
import nl.syrorix.ui.fragment.news.NewsMasterFragment
import nl.syrorix.ui.fragment.search.SearchFragment
import nl.syrorix.ui.fragment.settings.SettingsMenuFragment
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.WorkSpaceResponse

class AppMainActivity :
    BaseActivity(R.layout.activity_app_main, R.id.mainFrameLayout) {

    /**
     * Tab fragments are created once at construction and reused; their tags "1" to "5" match the
     * positions switchTabTo accepts.
     */
    val newsFragment: Fragment
    val news360Fragment: Fragment
    val settingsFragment: Fragment
    val searchFragment: Fragment
    /**
     * Stays null until a calendar tab is needed; setupTabBarFragments, switchTabTo(2) and
     * openCalendar create it on demand.
     */
    var calendarFragment: Fragment? = null


    val fm: FragmentManager
    /**
     * Must be updated whenever a fragment is shown, so that the next switch hides the right one.
     */
    var active: Fragment
    /**
     * Last recorded POST_NOTIFICATIONS grant; onResume compares against it to notice a grant made
     * outside the app.
     */
    var lastPushHasPermission: Boolean = false

    init {
        newsFragment = NewsMasterFragment()
        news360Fragment = News360MasterFragment()
        settingsFragment = SettingsMenuFragment()
        searchFragment = SearchFragment()
        fm = supportFragmentManager
        active = newsFragment

        lastPushHasPermission = false
    }


    override fun setupView() {

        setupTabBarFragments()
        // Runtime notification permission only exists from Android 13; below that the token is
        // registered straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
                lastPushHasPermission = true
                doPushTokenRegister()
            } else {
                // Directly ask for the permission
                lastPushHasPermission = false
                requestNotificationPermission()
            }
        } else {
            doPushTokenRegister()
        }

        // Runs after the tabs are set up, reading any article id stored by onNewIntent.
        checkIfTheNotioficationIsClicked()
    }

    private fun requestNotificationPermission() {
        requestPermissionLauncher.launch(
            "android.permission.POST_NOTIFICATIONS"
        )
    }

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog. Save the return value, an instance of
    // ActivityResultLauncher, as an instance variable.
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // FCM SDK (and your app) can post notifications.
                lastPushHasPermission = true
                doPushTokenRegister()
            } else {
                // When refused, no token is registered; onResume registers later if the permission
                // is then granted in system settings.
                lastPushHasPermission = false

            }
        }


    private fun doPushTokenRegister() {
        // The token arrives asynchronously and a failed fetch is ignored. Each success stores the
        // token on the app object and sends it to UserService, which can happen several times per
        // activity: from setupView, from the permission callback and from onResume.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                val app = App.appContext
                app.appToken = token

                UserService.registerPush(token)
            }
    }

    fun checkIfTheNotioficationIsClicked() {

        // Reads the shared id that onNewIntent stores; when none is stored, nothing is launched.
        val articleIdToLaunch = App.appContext.articleIdToLaunch
        if (articleIdToLaunch != null) {
            val intent = Intent(this, ArticleDetailActivity::class.java)
            intent.putExtra("ARTICLE_ID", articleIdToLaunch)
            intent.putExtra(
                "SOURCE_KIND",
                "NOTIFICATION"
            )
            intent.putExtra(
                "REQUEST_TYPE",
                4
            )
            intent.putExtra("TITLE", "")
            startActivityWithAnimation(intent, false, 99, true)
        }
    }

    /**
     * Search and settings are always added. 360 is added only when such content exists. News and
     * calendar depend on the workspaces. With no workspace data, news is never added and active
     * stays newsFragment.
     */
    fun setupTabBarFragments() {
        // Search and settings are added hidden, each in its own transaction, before the tabs that
        // depend on workspaces.
        fm.beginTransaction().add(R.id.mainFrameLayout, searchFragment, "4").hide(searchFragment).commit()
        fm.beginTransaction().add(R.id.mainFrameLayout, settingsFragment, "3").hide(settingsFragment).commit()
        val manager = App.appContext.workSpacesManager

        if (manager.has360Content()) {
            fm.beginTransaction().add(R.id.mainFrameLayout, news360Fragment, "5").hide(news360Fragment).commit()
        }

        val workSpaceResponse = manager.workSpaces

        if (workSpaceResponse != null && workSpaceResponse.data != null) {
            // Keeps every workspace that is not a calendar kind, including null entries: [NEWS,
            // CALENDAR, null] leaves [NEWS, null], which counts as non-empty.
            val newsSpaces: List<WorkSpaceResponse.Data?> = workSpaceResponse.data!!.filter {
                it?.wsKind != "CALENDAR" &&
                        it?.wsKind != "CALENDARS"
            }.toList()


            // News-first start: news is added visible and the method returns, so no calendar
            // fragment is created here; switchTabTo(2) or openCalendar creates it later.
            if (!newsSpaces.isEmpty() && App.appContext.userManager.getFeatures()?.startWithAgenda != true) {

                fm.beginTransaction().add(R.id.mainFrameLayout, newsFragment, "1").commit()
                return
            }

            // Reached only when startWithAgenda is true or there are no news workspaces; news is
            // added, but the calendar added below becomes the visible tab.
            if (!newsSpaces.isEmpty()) {
                fm.beginTransaction().add(R.id.mainFrameLayout, newsFragment, "1").hide(settingsFragment)
                    .commit()
            }

            // The bottom menu highlights index 1 when a news tab exists and 0 otherwise, and its
            // action is enabled.
            if (App.appContext.userManager.getFeatures()?.startWithAgenda == true) {

                if (!newsSpaces.isEmpty()) {
                    setBottomTabSelected(1)
                } else {
                    setBottomTabSelected(0)
                }
                setBottomTabActionEnabled()
            }

            // Every path that reaches this point ends with the calendar added visible and recorded
            // as active.
            calendarFragment = CalendarMasterFragment()
            fm.beginTransaction().add(R.id.mainFrameLayout, calendarFragment!!, "2")
                .hide(newsFragment).commit()
            active = calendarFragment!!
        }
    }

    /**
     * Positions 1 to 5 match the fragment tags, and any other value changes nothing. Each case
     * hides the active fragment, shows the target and records it as active.
     */
    fun switchTabTo(position: Int) {
        when (position) {
            1 -> {
                fm.beginTransaction().hide(active).show(newsFragment).commit()
                active = newsFragment
            }

            2 -> {
                // The calendar is first added hidden in its own transaction and then shown like
                // any other tab.
                if (calendarFragment == null) {
                    calendarFragment = CalendarMasterFragment()
                    fm.beginTransaction().add(R.id.mainFrameLayout, calendarFragment!!, "2")
                        .hide(calendarFragment!!).commit()
                }
                if (calendarFragment != null) {
                    fm.beginTransaction().hide(active).show(calendarFragment!!).commit()
                    active = calendarFragment!!
                }
            }

            3 -> {
                fm.beginTransaction().hide(active).show(settingsFragment).commit()
                active = settingsFragment
            }

            4 -> {
                fm.beginTransaction().hide(active).show(searchFragment).commit()
                active = searchFragment
            }

            5 -> {
                fm.beginTransaction().hide(active).show(news360Fragment).commit()
                active = news360Fragment
            }
        }
    }

    /**
     * Both positions are set before workspacesDidUpdate runs, so that call sees the requested
     * selection.
     */
    fun openNews(group: Int, child: Int) {
        fm.beginTransaction().hide(active).show(newsFragment).commit()
        (newsFragment as NewsMasterFragment).groupPos = group
        (newsFragment as NewsMasterFragment).childPos = child
        (newsFragment as NewsMasterFragment).workspacesDidUpdate()
        active = newsFragment
    }

    /**
     * The group position is set at once, but the child position and workspacesDidUpdate follow
     * 1000 ms later on the Handler of the calling thread. When called from the UI thread,
     * runOnUiThread then runs the block directly.
     */
    fun openCalendar(group: Int, child: Int) {
        if (calendarFragment == null) {
            calendarFragment = CalendarMasterFragment()
            fm.beginTransaction().add(R.id.mainFrameLayout, calendarFragment!!, "2")
                .hide(calendarFragment!!).commit()
        }
        val fragment = calendarFragment
        if (fragment != null) {
            fm.beginTransaction().hide(active).show(fragment).commit()
            (fragment as CalendarMasterFragment).groupPos = group
            // Select the child position after a delay
            val handler = Handler()
            // The captured local fragment is used, so the delayed update reaches this instance
            // even if calendarFragment is reassigned in the meantime.
            handler.postDelayed(Runnable {
                runOnUiThread(Runnable {
                    (fragment as CalendarMasterFragment?)?.childPos = child
                    (fragment as CalendarMasterFragment?)?.workspacesDidUpdate()
                })
            }, 1000)
            active = fragment
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for request code 54 go only to the active news, 360 or calendar tab's top navigation.
        // Results with null data are ignored.
        if (54 == requestCode) {
            // At most one branch can match, since active holds a single fragment; results with
            // other request codes only reach the base implementation.
            if (data != null) {
                if (active is NewsMasterFragment) {
                    (newsFragment as NewsMasterFragment).topNavigationFragment
                        .onActivityResultCustom(requestCode, resultCode, data)
                } else {
                    if (active is CalendarMasterFragment) {
                        if (calendarFragment != null) {
                            (calendarFragment as CalendarMasterFragment).topNavigationFragment
                                .onActivityResultCustom(requestCode, resultCode, data)
                        }
                    }
                    if (active is News360MasterFragment) {
                        (news360Fragment as News360MasterFragment).topNavigationFragment
                            .onActivityResultCustom(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    /**
     * Precondition: a BottomTabMenuFragment is attached at R.id.bottomMenu; otherwise the non-null
     * cast throws.
     */
    fun setBottomTabSelected(selectedPosition: Int) {
        val fm = supportFragmentManager
        val frg =
            fm.findFragmentById(R.id.bottomMenu) as BottomTabMenuFragment

        frg.setTabSelected(selectedPosition)
    }

    fun setBottomTabActionEnabled() {
        val fm = supportFragmentManager
        val frg =
            fm.findFragmentById(R.id.bottomMenu) as BottomTabMenuFragment

        frg.enableAction()
    }

    /**
     * Only records a non-null "articleId" string extra on the app object for
     * checkIfTheNotioficationIsClicked, and nothing is opened here. Intents without that extra
     * leave the previously stored id in place.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val articleId = extras.getString("articleId")
                if (articleId != null) App.appContext.articleIdToLaunch = (articleId)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        doCheck()


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val currentPerm = ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) ==
                    PackageManager.PERMISSION_GRANTED


            // Registers again only when the permission is granted now but was not granted when
            // last recorded, for example false in setupView and then enabled in system settings.
            // An unchanged or revoked permission does nothing.
            if (currentPerm != lastPushHasPermission && currentPerm) {
                doPushTokenRegister()
            }
        }
    }

}
