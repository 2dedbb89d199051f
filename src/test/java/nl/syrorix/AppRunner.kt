package nl.syrorix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import java.net.Socket
import java.time.Duration
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.LauncherActivity
import nl.syrorix.ui.activity.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: runs the main looper (and lets the app's worker threads answer) until something happens. */
object AppRunner {

    /** The stub server is started by Maven as its own JVM just before the tests: wait for its port. */
    fun waitForServer() {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            try {
                Socket("127.0.0.1", 443).close()
                return
            } catch (e: Exception) {
                Thread.sleep(200)
            }
        }
        fail("stub server not listening on 127.0.0.1:443")
    }

    fun <T> waitFor(what: String, timeoutMs: Long = 20000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    /** Lets the screen load what it asks the server for. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Starts the app as the launcher icon does. Robolectric never tells the splash animation's
     *  drawable that the window became visible, as a device does, so that is done here. */
    fun startLauncher(intent: Intent? = null): LauncherActivity {
        // a device always has an ANDROID_ID; Robolectric's settings start without one
        Settings.Secure.putString(App.appContext.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        waitFor("the splash animation") { launcher.findViewById<ImageView>(R.id.logoAnim).drawable }.setVisible(true, false)
        return launcher
    }

    /** Builds the activity that [from] started, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun open(from: Activity): Activity {
        val intent = nextStarted(from)
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** From the launcher through the login screen (the app's own path) to the main screen, loaded. */
    fun logIn(user: String = "anna@example.nl", password: String = "Welkom123"): AppMainActivity {
        val login = open(startLauncher()) as LoginActivity
        login.findViewById<EditText>(R.id.etUserName).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        val main = open(login) as AppMainActivity
        idle(1500)
        return main
    }

    /** Fails unless [view] is laid out with a height and lies inside its window, where a user sees it. */
    fun assertOnScreen(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("${view.resources.getResourceEntryName(view.id)} at ${at[1]} height ${view.height}",
            view.height > 0 && at[1] >= 0 && at[1] + view.height <= view.rootView.height)
    }

    fun nextStarted(activity: Activity): Intent =
        waitFor("an activity started by ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity }
}
