package nl.syrorix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import nl.syrorix.helper.StorageHelper
import nl.syrorix.tab.manager.CredentialsManager
import nl.syrorix.tab.ui.activity.WebActivity
import nl.syrorix.ui.activity.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TabletTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()

        const val WEB_APP = "https://app.newsagency.example/index.html?e=/app/"
    }

    /** The launcher on a large screen; the returned web view records what it is asked to load. */
    private fun webApp(): Pair<WebActivity, WebView> {
        val web = AppRunner.open(AppRunner.startLauncher()) as WebActivity
        return web to web.findViewById(R.id.activity_web_view_wv)
    }

    /** The web app navigating to [url], as its page would. */
    private fun WebView.navigate(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, url)

    private val WebView.lastLoaded get() = shadowOf(this).lastLoadedUrl

    // J29: a large screen runs the web app; its anp:// bridge cancels, stores, logs in and logs out.
    @Test @Config(qualifiers = "sw600dp")
    fun onALargeScreenTheWebAppRunsAndItsBridgeLogsInAndOut() {
        val (_, view) = webApp()
        assertEquals(WEB_APP, view.lastLoaded)
        assertTrue(view.settings.javaScriptEnabled)

        assertTrue(view.navigate("anp://notifyApp?"))
        assertEquals("javascript:nativeToWebCallCancelLogin()", view.lastLoaded)

        assertTrue(view.navigate("anp://notifyAppWithCredentials?username=anna@example.nl&password=Welkom123"))
        assertEquals("javascript:nativeToWebCallRegisterFireBase('android', '${App.appContext.appToken}')", view.lastLoaded)

        view.loadUrl(WEB_APP) // Robolectric takes a javascript: load for the page; a device keeps the web app
        assertTrue(view.navigate("anp://notifyApp?"))
        assertEquals("javascript:nativeToWebCallDoLogin(\"anna@example.nl\", \"Welkom123\")", view.lastLoaded)

        view.loadUrl("https://www.example.org/artikel")
        assertTrue(view.navigate("anp://notifyApp?"))
        assertEquals("javascript:nativeToWebCallCancelLogin()", view.lastLoaded)

        assertTrue(view.navigate("anp://logout"))
        assertTrue(view.navigate("anp://notifyApp?"))
        assertEquals("javascript:nativeToWebCallCancelLogin()", view.lastLoaded)
    }

    // J29: with saved credentials the loading overlay covers the web app until it says it has loaded.
    @Test @Config(qualifiers = "sw600dp")
    fun theLoadingOverlayLeavesWhenTheWebAppHasLoaded() {
        val (first, firstView) = webApp()
        firstView.navigate("anp://notifyAppWithCredentials?username=anna@example.nl&password=Welkom123")
        // the web app made anew, as after turning the tablet
        val web = Robolectric.buildActivity(WebActivity::class.java, first.intent).setup().get()
        val view = web.findViewById<WebView>(R.id.activity_web_view_wv)
        val overlay = web.findViewById<android.view.View>(R.id.activity_web_progress_pb)
        assertEquals(android.view.View.VISIBLE, overlay.visibility)
        assertTrue(view.navigate("anp://didFinishLoading"))
        assertEquals(android.view.View.GONE, overlay.visibility)
    }

    // J29: a credentials call without a password (B8.17) or from the Google sign-in stores nothing.
    @Test @Config(qualifiers = "sw600dp")
    fun credentialsWithoutAPasswordOrFromGoogleAreNotStored() {
        val (_, view) = webApp()
        assertTrue(view.navigate("anp://notifyAppWithCredentials?username=anna@example.nl"))
        assertEquals(WEB_APP, view.lastLoaded)
        assertTrue(view.navigate("anp://notifyAppWithCredentials?username=google&password=google"))
        assertFalse(CredentialsManager.isCredentialsAvailable())
    }

    // J29: links and back.
    @Test @Config(qualifiers = "sw600dp")
    fun otherSitesOpenOutsideExceptTheSignInAndBackGoesBackInTheWebApp() {
        val (web, view) = webApp()
        assertTrue(view.navigate("https://www.example.org/artikel"))
        val outside = AppRunner.nextStarted(web)
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://www.example.org/artikel", outside.dataString)
        assertFalse(view.navigate("https://accounts.google.com/signin"))
        assertFalse(view.navigate("https://newsapi.newsagency.example/services/login"))

        web.onBackPressed()
        assertEquals("javascript:nativeToWebCallGoBack()", view.lastLoaded)
        assertFalse(web.isFinishing)
    }

    // J29: no network.
    @Test @Config(qualifiers = "sw600dp")
    fun withoutNetworkTheWebAppShowsTheNoInternetAlert() {
        val connectivity = App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        webApp()
        val alert = AppRunner.waitFor("the no internet alert") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(App.appContext.getString(R.string.NoInternetAlertTitle), shadowOf(alert).message.toString())
    }

    // J28: tablet credentials become the phone login, once.
    @Test
    fun aPhoneLaunchMovesTheTabletCredentialsIntoThePhoneLoginOnce() {
        CredentialsManager.setUsername("bram@example.nl")
        CredentialsManager.setPassword("Geheim456")
        assertEquals(AppMainActivity::class.java.name, AppRunner.nextStarted(AppRunner.startLauncher()).component?.className)
        assertNull(CredentialsManager.getUsernameNullable())
        assertNull(CredentialsManager.getPasswordNullable())
        assertEquals("bram@example.nl", App.appContext.userManager.user?.data?.email)
        val basic = StorageHelper.getString("PREF_LOGIN_REQUEST")
        assertEquals("bram@example.nl:Geheim456", String(android.util.Base64.decode(basic, android.util.Base64.DEFAULT)))
    }
}
