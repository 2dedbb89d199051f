/*
 * Walks the password-forgotten screen, which is reached from the login screen. It requests a code
 * for a user name, reads the code the server mailed, sets a new password, and checks the form's
 * validation messages. forgottenScreen starts the launcher, types the user name on the login
 * screen and opens the forgotten screen from there. next confirms the latest dialog, and
 * mailedCode reads the code from the server's mailbox file. Every alert check reads the most
 * recent dialog through ShadowAlertDialog, so each step must wait for a new one to show.
 */
package nl.syrorix

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import java.io.File
import nl.syrorix.ui.activity.LauncherActivity
import nl.syrorix.ui.activity.LoginActivity
import nl.syrorix.ui.activity.PasswordForgottenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PasswordForgottenTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    private fun forgottenScreen(user: String): PasswordForgottenActivity {
        // The casts fail the test if the launcher does not lead to the login screen, or the button
        // does not lead to the forgotten screen.
        val login = AppRunner.open(AppRunner.startLauncher()) as LoginActivity
        login.findViewById<EditText>(R.id.etUserName).setText(user)
        login.findViewById<View>(R.id.btnPasswordForgotten).performClick()
        return AppRunner.open(login) as PasswordForgottenActivity
    }

    private fun next() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle(300) // a dialog button's click is delivered through the main looper
    }

    /**
     * Polls until the latest dialog is showing. A dismissed dialog does not count.
     */
    private fun alert(): AlertDialog = AppRunner.waitFor("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    /** The server sends the code by mail; the mails it sends are kept in its mailbox file. */
    private fun mailedCode(user: String): String =
        Regex("mail to $user[\\s\\S]*?Uw tijdelijke code is: (\\w+)").findAll(File("target/stub-mailbox.txt").readText()).last().groupValues[1]

    @Test
    fun aMailedCodeAndANewPasswordLogInAndRestartTheApp() {
        val screen = forgottenScreen("cees@example.nl")
        screen.findViewById<View>(R.id.btnSend).performClick()
        // The first send requests a code and answers with an alert, which is confirmed before the
        // code fields are filled in.
        next()
        screen.findViewById<EditText>(R.id.etTempCode).setText(mailedCode("cees@example.nl"))
        screen.findViewById<EditText>(R.id.etNewPassword1).setText("Nieuw456")
        screen.findViewById<EditText>(R.id.etNewPassword2).setText("Nieuw456")
        screen.findViewById<View>(R.id.btnSend).performClick()
        // A successful change restarts the app at the launcher.
        assertEquals(LauncherActivity::class.java.name, AppRunner.nextStarted(screen).component?.className)
    }

    @Test
    fun theFormChecksTheEmailAndTheNewPasswords() {
        val screen = forgottenScreen("not-an-email")
        screen.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(shadowOf(alert()).message.contains(screen.getString(R.string.ForgotPasswordControllerUsernameValidateError)))
        // After a refused user name, the user name field is still on screen.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.userNameHolder).visibility)
        // Dismissed so that the next alert() call waits for a new dialog.
        alert().dismiss()

        val second = forgottenScreen("anna@example.nl")
        second.findViewById<View>(R.id.btnSend).performClick()
        next()
        // An empty code and two different passwords must both be reported together in one alert
        // message.
        second.findViewById<EditText>(R.id.etTempCode).setText("")
        second.findViewById<EditText>(R.id.etNewPassword1).setText("Nieuw456")
        second.findViewById<EditText>(R.id.etNewPassword2).setText("Anders456")
        second.findViewById<View>(R.id.btnSend).performClick()
        val message = shadowOf(alert()).message.toString()
        assertTrue(message.contains(second.getString(R.string.ForgotPasswordControllerCodeValidateError)))
        assertTrue(message.contains(second.getString(R.string.ForgotPasswordControllerPasswordEqualsRepeatPassword)))
    }
}
