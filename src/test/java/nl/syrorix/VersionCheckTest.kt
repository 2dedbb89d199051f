package nl.syrorix

import android.content.Intent
import android.view.View
import android.widget.TextView
import gallero.fournet.com.gallero.controller.VersionChecker
import gallero.fournet.com.gallero.ui.MessageActivity
import nl.syrorix.ui.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /** The checker's state is static; a device starts each run in a new process, Robolectric does not. */
    @Before @After
    fun freshChecker() {
        MessageActivity.activity?.finish()
        MessageActivity.activity = null
        VersionChecker.isOpen = false
    }

    /** The login screen of an app that calls itself [version]; its onResume runs doCheck(). */
    private fun loginScreenOfVersion(version: String): ActivityController<LoginActivity> {
        VersionChecker.avcConfig.versionNr = version
        val launcher = AppRunner.startLauncher()
        return Robolectric.buildActivity(LoginActivity::class.java, AppRunner.nextStarted(launcher)).setup()
    }

    private fun prompt(login: LoginActivity) = AppRunner.open(login) as MessageActivity

    private fun text(prompt: MessageActivity, id: Int) = prompt.findViewById<TextView>(id).text.toString()

    // J30: locked: title, text and download; no close button, back does nothing.
    @Test
    fun aLockedVersionGetsAPromptThatOnlyOffersTheDownload() {
        val prompt = prompt(loginScreenOfVersion("2.0.0").get())
        assertEquals("Update verplicht", text(prompt, gallero.fournet.com.gallero.R.id.tv_title))
        assertTrue(text(prompt, gallero.fournet.com.gallero.R.id.tv_message).startsWith("Versie 2.0.0 wordt niet meer ondersteund"))
        assertEquals(View.GONE, prompt.findViewById<View>(gallero.fournet.com.gallero.R.id.btn_close).visibility)

        prompt.onBackPressed()
        assertFalse(prompt.isFinishing)

        val download = prompt.findViewById<TextView>(gallero.fournet.com.gallero.R.id.btn_download)
        assertEquals("Downloaden", download.text.toString())
        download.performClick()
        val opened = AppRunner.nextStarted(prompt)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://downloads.example/nieuwsapp", opened.dataString)
    }

    // J30: a message for an unlocked version has a close button.
    @Test
    fun aMessageForTheVersionCanBeClosed() {
        val prompt = prompt(loginScreenOfVersion("2.1.0").get())
        assertEquals("Nieuwe versie beschikbaar", text(prompt, gallero.fournet.com.gallero.R.id.tv_title))
        prompt.findViewById<View>(gallero.fournet.com.gallero.R.id.btn_close).performClick()
        assertTrue(prompt.isFinishing)
    }

    // J30: an unlocked reply without a message closes the open prompt.
    @Test
    fun anUnlockedReplyWithoutMessageClosesAnOpenPrompt() {
        val login = loginScreenOfVersion("2.1.0")
        val prompt = prompt(login.get())
        VersionChecker.avcConfig.versionNr = "2.2.1"
        login.pause().resume()
        AppRunner.waitFor("the prompt to close") { if (prompt.isFinishing) true else null }
    }
}
