package nl.syrorix

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import nl.syrorix.push.MyFirebaseMessagingService
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()

        const val ARTICLE_ID = "105"
        const val ARTICLE_TITLE = "Rente op spaarrekeningen stijgt opnieuw"
    }

    /** FirebaseApp is static; a device starts each run in a new process, Robolectric does not. */
    @Before @After
    fun noFirebaseApp() = FirebaseApp.clearInstancesForTest()

    /** The messaging host hands the app's service a data message, as on a device. */
    private fun receivePush(articleId: String, channel: String) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .addData("alert", "Persalarm: $ARTICLE_TITLE")
                .addData("articleId", articleId)
                .addData("android_channel_id", channel)
                .build()
        )
    }

    private fun notifications() =
        shadowOf(App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitForText(activity: Activity, text: String) =
        AppRunner.waitFor("\"$text\" on ${activity.javaClass.simpleName}") { texts(activity.window.decorView).firstOrNull { it.contains(text) } }

    // J27: a push alert while logged in, on the channel it names; its tap loads the article by id.
    @Test
    fun aPushWhileLoggedInIsPostedOnItsChannelAndItsTapOpensTheArticle() {
        AppRunner.logIn()
        receivePush(ARTICLE_ID, "anppersalarm.mp3")

        val notification = notifications().single()
        assertEquals("anppersalarm.mp3.1", notification.channelId)
        assertEquals("Persalarm: $ARTICLE_TITLE", shadowOf(notification).contentText)

        // the platform refuses a PendingIntent without a mutability flag from target SDK 31; Robolectric does not check it
        assertTrue(shadowOf(notification.contentIntent).flags and (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_MUTABLE) != 0)
        notification.contentIntent.send()
        val tap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, tap.component?.className)
        assertEquals(4, tap.getIntExtra("REQUEST_TYPE", 0))
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, tap).setup().get()
        waitForText(detail, ARTICLE_TITLE)
    }

    // J27: nobody logged in, the alert is dropped.
    @Test
    fun aPushWithoutAStoredLoginIsDropped() {
        receivePush(ARTICLE_ID, "anppersalarm.mp3")
        assertTrue(notifications().isEmpty())
    }

    // J8: the launcher keeps the articleId extra; the main screen opens that article.
    @Test
    fun aLaunchFromANotificationOpensTheArticleOnceTheSessionIsLoaded() {
        AppRunner.logIn()   // stores the login
        val launch = Intent(App.appContext, nl.syrorix.ui.activity.LauncherActivity::class.java).putExtra("articleId", ARTICLE_ID)
        val main = AppRunner.open(AppRunner.startLauncher(launch))
        assertTrue(main is AppMainActivity)
        val opened = AppRunner.nextStarted(main)
        assertEquals(ArticleDetailActivity::class.java.name, opened.component?.className)
        assertEquals(ARTICLE_ID, opened.getStringExtra("ARTICLE_ID"))
        assertEquals(4, opened.getIntExtra("REQUEST_TYPE", 0))
    }

    /** The token the messaging servers gave this device earlier, kept by firebase-messaging's own store.
     *  Robolectric does not create the manifest's content providers at start as a device does, so
     *  firebase's init provider is created here. */
    private fun deviceHasToken(token: String) {
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("nl.syrorix.firebaseinitprovider")
        val app = App.appContext
        val store = Class.forName("com.google.firebase.messaging.Store").getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(app)
        val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, appVersion)
    }

    private fun deviceRegistrations() =
        Regex("POST /services/settings/devices 200").findAll(File("target/stub-server.log").takeIf { it.exists() }?.readText().orEmpty()).count()

    // J7: the notification permission asked for and granted; the messaging token goes to the server.
    @Test
    fun grantingTheNotificationPermissionRegistersTheMessagingToken() {
        val main = AppRunner.logIn()
        deviceHasToken("token-of-this-device")
        val before = deviceRegistrations()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppRunner.waitFor("the token sent to the server") { if (deviceRegistrations() > before) true else null }
        assertEquals("token-of-this-device", App.appContext.appToken)
    }
}
