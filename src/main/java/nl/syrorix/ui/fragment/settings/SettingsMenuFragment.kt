/*
 * Builds the settings screen as a list of menu rows whose entries depend on the signed-in user's
 * features and the loaded workspaces, and shows the app's version and build below it. setupView
 * reads the user first, then setupMenu rebuilds the settings list and passes it to the
 * SettingsAdapter created in setupAdapter. The click handler looks up settings[position], so the
 * fragment's list and the adapter's rows must hold the same entries in the same order. Logout and
 * account deletion ask for confirmation in dialogs, and every other row starts the activity stored
 * in its intent.
 */
package nl.syrorix.ui.fragment.settings

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.LauncherActivity
import nl.syrorix.ui.activity.settings.AgendaNotificationSettingsActivity
import nl.syrorix.ui.activity.settings.MyProfileActivity
import nl.syrorix.ui.activity.settings.NotificationSettingsActivity
import nl.syrorix.ui.activity.settings.Notifications360Activity
import nl.syrorix.ui.activity.settings.PasswordChangeActivity
import nl.syrorix.ui.activity.settings.PressAlarmSettingsActivity
import nl.syrorix.ui.activity.settings.SystemSettingsActivity
import nl.syrorix.ui.adapter.SettingsAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.SettingsModel
import nl.syrorix.webservice.model.User
import org.jetbrains.anko.alert

class SettingsMenuFragment : BaseRecyclerViewFragment<SettingsModel>(R.layout.fragment_settings_menu) {

    // MARK: - Properties
    var user: User? = null
    /**
     * Rows in display order. The click handler indexes this list by adapter position, so it must
     * match what was passed to the adapter.
     */
    var settings = arrayListOf<SettingsModel>()

    // MARK: - Life cycle

    override fun setupView() {
        super.setupView()

        // The user is read before setupMenu because the news and press alert rows depend on its
        // features.
        user = App.appContext.userManager.user
        setupMenu()

        view!!.findViewById<TextView>(R.id.tvVersion).setOnClickListener { }
    }

    private fun setupMenu() {
        // Opens the privacy policy URL from a string resource in whatever app handles ACTION_VIEW
        // for it.
        view!!.findViewById<TextView>(R.id.btnPrivacy).setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.PrivacyPolicyUrl)))
            startActivity(browserIntent)
        }

        // Get version name and build number
        var packageInfo: PackageInfo? = null

        try {
            // Falls back to "nl.syrorix" when the fragment has no activity. If the lookup fails,
            // packageInfo stays null and the build number shows as "null".
            packageInfo = context?.packageManager?.getPackageInfo(activity?.packageName ?: "nl.syrorix", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Version name and build come from the package, e.g. "<label> 2.2.1 (123)".
        view!!.findViewById<TextView>(R.id.tvVersion).text = "${getString(R.string.SettingsControllerVersion)} ${packageInfo?.versionName} (${packageInfo?.versionCode})"

        // Keeps every workspace whose kind is neither CALENDAR nor CALENDARS. The result is null
        // when the manager has no workspaces or no data.
        val workSpaces = App.appContext.workSpacesManager.workSpaces?.data?.filter { it?.wsKind != "CALENDAR" && it?.wsKind != "CALENDARS" }

        // User Menus list, built anew with each view
        settings.clear()
        // If the user, its data or its features are null, neither alert row is added.
        user?.data?.features?.let {
            // News alert
            if (it.subscribeNewsAlert == true && !workSpaces.isNullOrEmpty()) {
                // Needs both the flag and at least one non-calendar workspace. For example, if the
                // only workspaces are CALENDAR kinds, the filter leaves an empty list and the row
                // is skipped. A null flag counts as false because of the == true check.
                settings.add(SettingsModel(getString(R.string.ProfileMenuNotificationsTitle),
                    Intent(activity, NotificationSettingsActivity::class.java)))
            }

            // Press alert
            if (it.subscribePressAlert == true) {
                settings.add(SettingsModel(getString(R.string.ProfileMenuPressAlarmTitle),
                    Intent(activity, PressAlarmSettingsActivity::class.java)))
            }
        }

        // Agenda notifications
        settings.add(SettingsModel(getString(R.string.ProfileMenuCalendarNotificationsTitle),
            Intent(activity, AgendaNotificationSettingsActivity::class.java)))

        // View 360 notifications
        if (App.appContext.workSpacesManager.has360Content()) {
            // The 360 row appears only when the workspaces manager reports 360 content.
            settings.add(SettingsModel(getString(R.string.ANP360NotificationsControllerTitle),
                Intent(activity, Notifications360Activity::class.java)))
        }

        // Other menus
        settings.add(SettingsModel(getString(R.string.ProfileMenuSystemTitle),
            Intent(activity, SystemSettingsActivity::class.java)))
        settings.add((SettingsModel(getString(R.string.ProfileMenuMyInfoTitle),
            Intent(activity, MyProfileActivity::class.java))))
        settings.add((SettingsModel(getString(R.string.ProfileMenuChangePasswordTitle),
            Intent(activity, PasswordChangeActivity::class.java))))
        // The deletion and logout rows carry no intent; the click handler recognises them by their
        // flags instead.
        settings.add((SettingsModel(getString(R.string.SettingsAccountDeletionTitle), isDelete = true)))
        settings.add((SettingsModel(getString(R.string.ProfileMenuLogoutTitle), isLogOut = true)))

        // Nothing is shown if the adapter has not been created yet, because of the safe call.
        recyclerViewAdapter?.addAll(settings)
    }

    override fun setupAdapter() {
        // Created empty; the rows arrive later through setupMenu.
        recyclerViewAdapter = SettingsAdapter(arrayListOf())


        (recyclerViewAdapter as SettingsAdapter).setOnItemClickListener { position, _ ->
            when {
                // Logout is checked before deletion, and any row with neither flag falls through
                // to its intent.
                settings[position].isLogOut == true -> {
                    context?.alert {
                        title = getString(R.string.app_name)
                        message = getString(R.string.LogoutAreYouSure)
                        positiveButton(R.string.logoutButton) {
                            // Logs out first, then opens the launcher screen.
                            UserService.logout()
                            activity?.startActivityWithAnimation(Intent(activity,
                                LauncherActivity::class.java), true)
                        }
                        negativeButton(R.string.Cancel) {
                            it.dismiss()
                        }
                    }?.show()
                }
                settings[position].isDelete == true -> {
                    context?.alert {
                        title = getString(R.string.SettingsAccountDeletionAlertTitle)
                        message = getString(R.string.SettingsAccountDeletionAlertDescription)
                        positiveButton(R.string.SettingsAccountDeletionAlertButtonTitle) {
                            // Deletion takes two confirmations: this second dialog opens only from
                            // the first dialog's positive button.
                            context?.alert {
                                title = getString(R.string.SettingsAccountDeletionAlertConfirmTitle)
                                message = getString(R.string.SettingsAccountDeletionAlertConfirmDescription)
                                positiveButton(R.string.SettingsAccountDeletionAlertConfirmButtonTitle) {
                                    // The user is logged out and sent to the launcher only when
                                    // the result is non-null and has no error. In every other case
                                    // the screen stays as it is.
                                    UserService.deleteAccount(onSuccess = { result, _ ->
                                        if (result != null) {
                                            if (!result.hasError) {
                                                UserService.logout()
                                                activity?.startActivityWithAnimation(Intent(activity, LauncherActivity::class.java), true)
                                            }
                                        }
                                    })
                                }

                                negativeButton(R.string.Cancel) {
                                    it.dismiss()
                                }
                            }?.show()
                        }
                        negativeButton(R.string.Cancel) {
                            it.dismiss()
                        }
                    }?.show()
                }
                else -> {
                    // A row with no intent does nothing when tapped.
                    settings[position].action?.let {
                        activity?.startActivityWithAnimation(it)
                    }
                }
            }
        }
    }

    /**
     * Left empty, so reaching the bottom of the list loads nothing more.
     */
    override fun loadMoreItemsBottom() {

    }
}
