/*
 * Drives the app through AppRunner and dumps each screen it reaches as text. print names the
 * activity and hands its decor view to walk, which visits the view tree depth first. The login
 * step runs only when the login.user property is set and the screen opened from the launcher is a
 * LoginActivity; otherwise only the launcher and the screen it leads to are printed.
 */
package nl.syrorix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import nl.syrorix.ui.activity.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (mvn test -Dtest=ShowScreen): starts the app from LauncherActivity
 * under Robolectric, follows it to the screen it reaches and prints what that screen shows.
 * With -Dlogin.user=... -Dlogin.password=... it also logs in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShowScreen {

    @Test
    fun show() {
        AppRunner.waitForServer()
        val launcher = AppRunner.startLauncher()
        print(launcher)
        var activity: Activity = AppRunner.open(launcher)
        val user = System.getProperty("login.user")
        if (user != null && activity is LoginActivity) {
            print(activity)
            activity.findViewById<EditText>(R.id.etUserName).setText(user)
            activity.findViewById<EditText>(R.id.etPassword).setText(System.getProperty("login.password", ""))
            activity.findViewById<View>(R.id.btnLogin).performClick()
            // As with the launcher, open is given the activity whose click starts the next screen,
            // so the final print shows where the login led.
            activity = AppRunner.open(activity)
        }
        AppRunner.idle(3000)
        print(activity)
    }

    private fun print(activity: Activity) {
        println("=== screen: ${activity.javaClass.simpleName}")
        walk(activity.window.decorView)
    }

    private fun walk(view: View) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // the whole hidden subtree.
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val hint = view.hint?.toString().orEmpty()
            // An EditText is printed even when both text and hint are blank, so empty input fields
            // still show up.
            if (text.isNotBlank() || hint.isNotBlank() || view is EditText) {
                // Views without an id, or with an id that is not a resource, make
                // getResourceEntryName throw; those print as -.
                val name = view.resources.runCatching { getResourceEntryName(view.id) }.getOrDefault("-")
                // Text wins over the hint: an empty field with the hint Password prints hint
                // "Password".
                println("${view.javaClass.simpleName} [$name] ${if (text.isNotBlank()) "\"$text\"" else "hint \"$hint\""}")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
}
