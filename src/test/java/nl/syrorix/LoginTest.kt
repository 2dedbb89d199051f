/*
 * Exercises the login flow under Robolectric against a running server. The tests type credentials
 * into the login screen and start from the launcher, both with and without a stored session. Each
 * result is read from the activity launched next, from StorageHelper under PREF_LOGIN_RESPONSE and
 * PREF_LOGIN_REQUEST, or from the app's managers.
 */
package nl.syrorix

import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.LoginActivity
import nl.syrorix.webservice.model.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Waits once for the server before any test in the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /**
     * Starts the launcher, which must open LoginActivity, then fills both fields and taps login.
     * It returns the login screen without waiting, so callers either check what it started next or
     * await a dialog.
     */
    private fun logIn(user: String, password: String): LoginActivity {
        val login = AppRunner.open(AppRunner.startLauncher()) as LoginActivity
        login.findViewById<EditText>(R.id.etUserName).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun goodCredentialsStoreTheLoginAndOpenTheMainScreen() {
        val login = logIn("anna@example.nl", "Welkom123")
        assertEquals(AppMainActivity::class.java.name, AppRunner.nextStarted(login).component?.className)
        // A successful login leaves both the stored response and a current user.
        assertNotNull(StorageHelper.getObject("PREF_LOGIN_RESPONSE", LoginResponse::class.java))
        assertNotNull(App.appContext.userManager.user)
    }

    @Test
    fun preferencesWithoutAFontSizeStillGiveTheActiveTab() {
        // This account's stored preferences have no font size, yet reading them must still give
        // the active workspace.
        val login = logIn("iris@example.nl", "Nieuw2024")
        assertEquals(AppMainActivity::class.java.name, AppRunner.nextStarted(login).component?.className)
        assertEquals("ws-team", App.appContext.preferenceManager.getSettings(PreferenceManager.ACTIVE_TAB)?.objectX?.activeTab)
    }

    @Test
    fun aStoredLoginSkipsTheLoginScreen() {
        // The first launch logs in and stores the session; the second launch must go straight to
        // the main screen.
        AppRunner.nextStarted(logIn("bram@example.nl", "Geheim456"))
        assertEquals(AppMainActivity::class.java.name, AppRunner.nextStarted(AppRunner.startLauncher()).component?.className)
    }

    @Test
    fun aRefusedStoredSessionLogsInAgainWithTheStoredCredentials() {
        // The stored request is the Base64 of user:password without line breaks, the form used for
        // a Basic authorization value.
        val basic = android.util.Base64.encodeToString("anna@example.nl:Welkom123".toByteArray(), android.util.Base64.NO_WRAP)
        // A stored session whose cookie value the server refuses, so startup has to log in again
        // with the stored request.
        StorageHelper.Add("PREF_LOGIN_RESPONSE", Gson().toJson(LoginResponse(false, LoginResponse.Data("JSESSIONID", "expired"))))
        StorageHelper.Add("PREF_LOGIN_REQUEST", basic)
        assertEquals(AppMainActivity::class.java.name, AppRunner.nextStarted(AppRunner.startLauncher()).component?.className)
        // The stored cookie must have been replaced.
        assertNotEquals("expired", StorageHelper.getObject("PREF_LOGIN_RESPONSE", LoginResponse::class.java)?.data?.cookieValue)
    }

    @Test
    fun aWrongPasswordShowsLoginFailed() {
        val login = logIn("anna@example.nl", "wrong")
        val dialog = AppRunner.waitFor("the login failed alert") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(login.getString(R.string.LoginControllerFaildAlertMessage), shadowOf(dialog).message.toString())
        // A failed login stores no response.
        assertNull(StorageHelper.getObject("PREF_LOGIN_RESPONSE", LoginResponse::class.java))
    }
}
