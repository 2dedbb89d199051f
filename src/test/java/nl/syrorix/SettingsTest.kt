/*
 * Robolectric tests for the profile tab. profileTab logs in, taps the tab by its title and drains
 * any queued started activity; each test then opens a menu entry's screen, changes it through its
 * views and reads the result back through the app's own services. menuRow scrolls the list so
 * off-screen entries get a view holder, and menuTitles expects exactly one visible text in each
 * row. ask turns a callback call into a returned value, and await polls a value until it matches
 * or 20 seconds pass. The main field is set by profileTab and must be set before tap or open use
 * it.
 */
package nl.syrorix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.atomic.AtomicReference
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.LauncherActivity
import nl.syrorix.ui.activity.LoginActivity
import nl.syrorix.ui.fragment.settings.SettingsMenuFragment
import nl.syrorix.webservice.SettingsService
import nl.syrorix.webservice.UiObjectService
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.LoginResponse
import nl.syrorix.webservice.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The profile tab (J26). Tests that change what the server holds use users of their own from the
 * seed: eva (notifications, press alarm, 360, text size, profile), fleur (password), gijs (deleted).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        /**
         * Holds every test until AppRunner reports the server reachable.
         */
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /**
     * Set by profileTab. Reading it before profileTab has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: AppMainActivity

    private fun profileTab(user: String, password: String): SettingsMenuFragment {
        main = AppRunner.logIn(user, password)
        // The same tab lookup as tapBottomTab, except that customView!! fails at once on a tab
        // without a custom view.
        val tabs = main.supportFragmentManager.findFragmentById(R.id.bottomMenu)!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView!!.findViewById<TextView>(R.id.tvTitle).text == main.getString(R.string.TabControllerTab3Title) }
            .view.performClick()
        // Lets the tab switch settle before the started activities are drained and the fragment is
        // read.
        AppRunner.idle(300)
        // the main screen asks for the notification permission first
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main.settingsFragment as SettingsMenuFragment
    }

    private fun menuRow(menu: SettingsMenuFragment, i: Int): View {
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows outside the viewport have no view holder, so the list is scrolled to the position
        // and idled to lay it out. The !! fails if the row is still not bound.
        list.scrollToPosition(i)
        AppRunner.idle(200)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * single throws if any row shows no text or more than one, so a row with an extra visible
     * label breaks the check.
     */
    private fun menuTitles(menu: SettingsMenuFragment) =
        (0 until menu.recyclerViewAdapter!!.itemCount).map { texts(menuRow(menu, it)).single() }

    /** Taps the menu entry with this title. */
    private fun tap(menu: SettingsMenuFragment, title: Int) {
        // indexOf gives -1 for a title that is not in the menu, and menuRow(-1) then fails at the
        // !!.
        menuRow(menu, menuTitles(menu).indexOf(main.getString(title))).performClick()
    }

    private fun open(menu: SettingsMenuFragment, title: Int): Activity {
        tap(menu, title)
        // Builds the activity the tap started from main, then idles 500 ms so its first load can
        // run.
        return AppRunner.open(main).also { AppRunner.idle(500) }
    }

    /**
     * Collects texts depth first. isShown also covers the view's ancestors, so a hidden subtree
     * contributes nothing.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun field(screen: Activity, include: Int) = screen.findViewById<View>(include).findViewById<EditText>(R.id.txtInput)

    /** Waits until [actual] gives [expected]; fails with the last value seen. */
    private fun <T> await(what: String, expected: T, actual: () -> T) {
        // The deadline is 20 seconds from the first read, with the value read again every 100 ms.
        val end = System.currentTimeMillis() + 20000
        var last = actual()
        while (last != expected && System.currentTimeMillis() < end) {
            AppRunner.idle(100)
            last = actual()
        }
        // On timeout the assertion reports the last value seen, labelled with what.
        assertEquals(what, expected, last)
    }

    /** Asks the server through the app's own service call. */
    private fun <T> ask(call: ((T) -> Unit) -> Unit): T {
        // The callback may run on another thread, and AtomicReference makes its write visible to
        // the polling thread.
        val answer = AtomicReference<T>()
        call { answer.set(it) }
        // waitFor polls until the callback has stored a non-null answer.
        return AppRunner.waitFor("the server's answer") { answer.get() }
    }

    /**
     * Maps each entry's id to its list of kinds, so an id with no saved setting gives null.
     */
    private fun notifications() = ask<Map<String?, List<String?>?>> { done ->
        SettingsService.notificationSettings({ r, _ -> done(r.data.orEmpty().associate { it?.id to it?.notificationKind }) })
    }

    private fun currentUser() = ask<User.Data> { done -> UserService.getCurrentUser({ u, _ -> done(u.data!!) }) }

    private fun alertMessage() = AppRunner.waitFor("an alert") { ShadowAlertDialog.getLatestAlertDialog() }
        .let { shadowOf(it).message.toString().also { _ -> it.dismiss(); ShadowAlertDialog.reset() } }

    /** The e-mail or push box of a column in a notification settings screen. */
    private fun box(screen: Activity, column: String, kind: Int): CheckBox {
        // Only rows the ExpandableListView has laid out as children are scanned. The lookup polls
        // until the column's row exists and has the wanted box.
        val list = screen.findViewById<ExpandableListView>(R.id.lvExp)
        return AppRunner.waitFor("the row of $column") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.lblListItem)?.text == column }?.findViewById<CheckBox>(kind)
        }
    }

    @Test
    fun theMenuShowsTheEntriesOfTheUsersFeaturesWithVersionAndPrivacy() {
        // bram may not use the press alarm and has no 360 workspace
        val menu = profileTab("bram@example.nl", "Geheim456")

        // The expected menu for this user, in order, as localized strings.
        val titles = listOf(R.string.ProfileMenuNotificationsTitle, R.string.ProfileMenuCalendarNotificationsTitle, R.string.ProfileMenuSystemTitle,
            R.string.ProfileMenuMyInfoTitle, R.string.ProfileMenuChangePasswordTitle, R.string.SettingsAccountDeletionTitle, R.string.ProfileMenuLogoutTitle)
            .map { main.getString(it) }
        assertEquals(titles, menuTitles(menu))
        // a view made anew, as back from the back stack, lists each entry once
        menu.parentFragmentManager.beginTransaction().detach(menu).commitNow()
        menu.parentFragmentManager.beginTransaction().attach(menu).commitNow()
        assertEquals(titles, menuTitles(menu))
        // The version line starts with the localized label, then the version and an opening
        // parenthesis.
        assertTrue(menu.requireView().findViewById<TextView>(R.id.tvVersion).text.startsWith(main.getString(R.string.SettingsControllerVersion) + " 2.2.1 ("))

        menu.requireView().findViewById<View>(R.id.btnPrivacy).performClick()
        val browser = AppRunner.nextStarted(main)
        // The privacy button starts a plain view intent on the privacy URL from resources.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(main.getString(R.string.PrivacyPolicyUrl)), browser.data)
    }

    @Test
    fun newsNotificationSwitchesCreateChangeAndDeleteTheSetting() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuNotificationsTitle)
        val column = "Belangrijk deze week"
        // The column starts with e-mail off, so the first tap creates its setting.
        assertFalse(box(screen, column, R.id.sEmail).isChecked)

        // a tap covers the screen until the server has answered
        val saving = screen.findViewById<View>(R.id.loading)
        // This local tap is separate from the class member of the same name. It taps a box and
        // then waits until the loading cover is hidden again.
        fun tap(kind: Int) {
            box(screen, column, kind).performClick()
            await("the screen covered while saving", false) { saving.isShown }
        }

        tap(R.id.sEmail)
        // Kinds accumulate in order of the taps: EMAIL, then EMAIL and PUSH, then PUSH alone after
        // e-mail is switched off.
        assertEquals(listOf("EMAIL"), notifications()["q-prio"])
        tap(R.id.sPush)
        assertEquals(listOf("EMAIL", "PUSH"), notifications()["q-prio"])
        tap(R.id.sEmail)
        assertEquals(listOf("PUSH"), notifications()["q-prio"])
        tap(R.id.sPush)
        // With both kinds off, the column has no entry on the server at all.
        assertNull(notifications()["q-prio"])
        assertFalse(box(screen, column, R.id.sPush).isChecked)
    }

    @Test
    fun agendaNotificationSwitchesSaveAndTheBannerOpensTheAppsSystemSettings() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuCalendarNotificationsTitle)

        box(screen, "Cultuuragenda", R.id.sPush).performClick()
        // Polls the server until the calendar holds PUSH alone.
        AppRunner.waitFor("push saved") { notifications()["cal-cultuur"]?.takeIf { it == listOf("PUSH") } }

        // notifications are not allowed for the app yet
        assertTrue(screen.findViewById<View>(R.id.noPermissionView).isShown)
        screen.findViewById<View>(R.id.btnPermission).performClick()
        val system = AppRunner.nextStarted(screen)
        // The banner's button opens the system's details page for this app's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals(Uri.fromParts("package", main.packageName, null), system.data)
    }

    @Test
    fun thePressAlarmIsSwitchedOnForASourceAndSaved() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuPressAlarmTitle)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls the laid-out rows until the row of the named source appears.
        val row = AppRunner.waitFor("the sources with a press alarm") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == "Algemeen nieuws" }
        }
        // The shimmer covers the screen while saved settings load, so the test waits for it to go
        // before tapping.
        await("the saved settings loaded", false) { screen.findViewById<View>(R.id.shimmer).isShown }

        // The master switch turns the press alarm on before one source's push box is checked.
        screen.findViewById<View>(R.id.incNotifications).findViewById<SwitchCompat>(R.id.swInput).performClick()
        row.findViewById<CheckBox>(R.id.cbPush).performClick()
        screen.findViewById<View>(R.id.btnSave).performClick()

        AppRunner.waitFor("the screen closed") { screen.isFinishing.takeIf { it } }
        val saved = ask { done -> SettingsService.pressAlertsSettings({ r, _ -> done(r.data!!) }) }
        assertEquals(true, saved.enabled)
        // The server must hold just this one source, with push on and e-mail off.
        assertEquals(listOf(Triple("nieuws", true, false)), saved.alerts!!.map { Triple(it!!.id, it.deliveryPush, it.deliveryEmail) })
    }

    @Test
    fun the360NotificationsAreSwitchedOnAndSaved() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ANP360NotificationsControllerTitle)
        val switch = screen.findViewById<View>(R.id.incNotifications).findViewById<SwitchCompat>(R.id.swInput)
        assertFalse(switch.isChecked)

        switch.performClick()
        screen.findViewById<View>(R.id.btnSave).performClick()

        AppRunner.waitFor("the screen closed") { screen.isFinishing.takeIf { it } }
        // The service is read again after the screen closes, and its enabled flag must now be
        // true.
        assertEquals(true, ask { done -> SettingsService.notification360Settings({ r, _ -> done(r.data!!.enabled!!) }) })
    }

    @Test
    fun aBigTextSizeIsSavedAsThePreference() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuSystemTitle)
        // The font size before the change, used as the base of the expected result.
        val normalSize = App.appContext.preferenceManager.fontSize

        screen.findViewById<View>(R.id.rbBig).performClick()

        AppRunner.waitFor("the preference saved") {
            // Polls the stored UI preference on the server until its mobile font size reads "big".
            ask { done -> UiObjectService.load({ r, _ -> done(r.data!!.single().objectX!!.fontsizeMobile!!) }) }.takeIf { it == "big" }
        }
        // Big is four points above the starting size, for example 16 becoming 20.
        assertEquals(normalSize + 4, App.appContext.preferenceManager.fontSize)
    }

    @Test
    fun myProfileIsSaved() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuMyInfoTitle)
        // The e-mail field is filled from the current user and is not changed by this test.
        assertEquals("eva@example.nl", field(screen, R.id.incEmail).text.toString())
        AppRunner.assertOnScreen(screen.findViewById(R.id.incFirstName))

        field(screen, R.id.incFirstName).setText("Evelien")
        field(screen, R.id.incLastName).setText("de Wit")
        field(screen, R.id.incPhoneNr).setText("+31687654321")
        screen.findViewById<View>(R.id.btnSave).performClick()

        AppRunner.waitFor("the screen closed") { screen.isFinishing.takeIf { it } }
        val saved = currentUser()
        // The server's copy of the user must now hold all three new values.
        assertEquals(listOf("Evelien", "de Wit", "+31687654321"), listOf(saved.firstName, saved.lastName, saved.mobilePhone))
        // The app's in-memory user must be updated too, not only the server.
        assertEquals("Evelien", App.appContext.userManager.user?.data?.firstName)
    }

    @Test
    fun myProfileIsNotSentWithAnEmptyNameOrABadMobileNumber() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuMyInfoTitle)
        // Snapshot of the server's copy, compared after the refused save.
        val before = currentUser()

        field(screen, R.id.incFirstName).setText("")
        field(screen, R.id.incPhoneNr).setText("0612345678")
        screen.findViewById<View>(R.id.btnSave).performClick()

        val message = alertMessage()
        // One alert lists every failing field, and the last name, which was left as it was, must
        // not appear.
        assertTrue(message.contains(main.getString(R.string.FirstnameValidate)))
        assertTrue(message.contains(main.getString(R.string.PhoneNumberValidate)))
        assertFalse(message.contains(main.getString(R.string.LastnameValidate)))
        // The idle gives any request that was sent time to finish before checking the screen and
        // the server.
        AppRunner.idle(500)
        assertFalse(screen.isFinishing)
        assertEquals(before, currentUser())
    }

    @Test
    fun theNewPasswordIsSaved() {
        val screen = open(profileTab("fleur@example.nl", "Bloem2024"), R.string.ProfileMenuChangePasswordTitle)
        AppRunner.assertOnScreen(screen.findViewById(R.id.incPassword))

        field(screen, R.id.incPassword).setText("Nieuw2025")
        field(screen, R.id.incPassword2).setText("Nieuw2025")
        screen.findViewById<View>(R.id.btnSave).performClick()

        AppRunner.waitFor("the screen closed") { screen.isFinishing.takeIf { it } }
        // A login with the new password must succeed, which proves the server stored it.
        assertTrue(ask { done -> UserService.login("fleur@example.nl", "Nieuw2025", { _, _ -> done(true) }, { done(false) }) })
    }

    @Test
    fun aPasswordThatIsEmptyRepeatedDifferentlyOrTooShortIsRefused() {
        val screen = open(profileTab("eva@example.nl", "Instel123"), R.string.ProfileMenuChangePasswordTitle)
        val save = screen.findViewById<View>(R.id.btnSave)

        save.performClick()
        // Saving with both fields empty gives its own message first.
        assertEquals(main.getString(R.string.ChangepasswordControllerPasswordNoValue), alertMessage())

        field(screen, R.id.incPassword).setText("Geheim789")
        field(screen, R.id.incPassword2).setText("Geheim780")
        save.performClick()
        // Two different passwords are refused before anything reaches the server.
        assertEquals(main.getString(R.string.ChangepasswordControllerPasswordDoesntMatch), alertMessage())

        // the server refuses a password shorter than six characters
        field(screen, R.id.incPassword).setText("kort1")
        field(screen, R.id.incPassword2).setText("kort1")
        save.performClick()
        // The server's refusal text is shown as is, so it is matched by a fragment of its wording.
        assertTrue(alertMessage().contains("minstens 6 tekens"))
        assertFalse(screen.isFinishing)
        // The old password must still work after all three refusals.
        assertTrue(ask { done -> UserService.login("eva@example.nl", "Instel123", { _, _ -> done(true) }, { done(false) }) })
    }

    @Test
    fun theAccountIsDeletedAfterTwoConfirmationsAndTheUserLoggedOut() {
        val menu = profileTab("gijs@example.nl", "Opzeg2024")

        tap(menu, R.string.SettingsAccountDeletionTitle)
        val first = AppRunner.waitFor("the first question") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(main.getString(R.string.SettingsAccountDeletionAlertDescription), shadowOf(first).message.toString())
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second question must be a new alert, not the first one still being the latest.
        val second = AppRunner.waitFor("the second question") { ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== first } }
        assertEquals(main.getString(R.string.SettingsAccountDeletionAlertConfirmDescription), shadowOf(second).message.toString())
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After both confirmations the app restarts at the launcher.
        assertEquals(LauncherActivity::class.java.name, AppRunner.nextStarted(main).component?.className)
        // The stored login response is removed, so the next start has no session.
        assertNull(StorageHelper.getObject("PREF_LOGIN_RESPONSE", LoginResponse::class.java))
        // The deleted account can no longer log in.
        assertFalse(ask { done -> UserService.login("gijs@example.nl", "Opzeg2024", { _, _ -> done(true) }, { done(false) }) })
    }

    @Test
    fun logOutAfterAConfirmationLeadsToTheLoginScreen() {
        val menu = profileTab("anna@example.nl", "Welkom123")

        tap(menu, R.string.ProfileMenuLogoutTitle)
        val question = AppRunner.waitFor("the question") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(main.getString(R.string.LogoutAreYouSure), shadowOf(question).message.toString())
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the logout finish before the stored login is checked.
        AppRunner.idle(300)

        assertNull(StorageHelper.getObject("PREF_LOGIN_RESPONSE", LoginResponse::class.java))
        // Builds the launcher that main started after logging out.
        val launcher = AppRunner.open(main)
        assertTrue(launcher is LauncherActivity)
        // Marks the logo's drawable visible, as it would be on screen, before checking that the
        // launcher starts the login screen.
        launcher.findViewById<ImageView>(R.id.logoAnim).drawable.setVisible(true, false)
        assertEquals(LoginActivity::class.java.name, AppRunner.nextStarted(launcher).component?.className)
    }
}
