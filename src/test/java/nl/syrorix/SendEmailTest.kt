/*
 * Robolectric tests for e-mailing an article from its detail screen. mailFrom taps share, confirms
 * the share dialog with its positive button and builds the e-mail screen through
 * ArticleDetailTest's helpers. Sent mail is read back from a mailbox text file under target, which
 * counts as empty while the file does not exist, so a test can compare its contents before and
 * after tapping save. One test sends a mail and then checks that the address is prefilled again
 * for the next mail; the other checks that validation alerts keep the screen open and the mailbox
 * unchanged.
 */
package nl.syrorix

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import java.io.File
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.news.SendEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J18: e-mail an article, from the share button of the article detail. */
@RunWith(RobolectricTestRunner::class)
class SendEmailTest {

    /**
     * Holds every test until AppRunner reports the server reachable.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    /** Share, then "E-mail", as the user taps them; returns the e-mail screen. */
    private fun mailFrom(detail: ArticleDetailActivity): SendEmailActivity {
        detail.findViewById<View>(R.id.btnShare).performClick()
        // The share dialog's positive button is the e-mail choice, which makes the detail screen
        // start SendEmailActivity.
        ArticleDetailTest.alertButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return ArticleDetailTest.open(detail, SendEmailActivity::class.java)
    }

    /**
     * Fields are included layouts, so the include id picks the field and txtInput its EditText.
     */
    private fun SendEmailActivity.field(include: Int): EditText = findViewById<View>(include).findViewById(R.id.txtInput)

    /**
     * Returns the whole mailbox text, so tests check with contains or compare it with a copy taken
     * earlier.
     */
    private fun mailbox(): String = File("target/stub-mailbox.txt").takeIf { it.exists() }?.readText().orEmpty()

    @Test
    fun theArticleIsMailedAndTheAddressIsRememberedForTheNextMail() {
        val detail = ArticleDetailTest.openArticle("103")
        val mail = mailFrom(detail)
        // The subject is prefilled with the article's title.
        assertEquals(ArticleDetailTest.TITLE_103, mail.field(R.id.incSubject).text.toString())
        // The address field starts with the logged-in user's own address.
        assertEquals("anna@example.nl", mail.field(R.id.incEmail).text.toString())
        AppRunner.assertOnScreen(mail.findViewById(R.id.incEmail))
        AppRunner.assertOnScreen(mail.findViewById(R.id.etMessage))

        mail.field(R.id.incEmail).setText("redactie@example.nl")
        mail.findViewById<EditText>(R.id.etMessage).setText("Graag morgen plaatsen.")
        mail.findViewById<View>(R.id.btnSave).performClick()
        // takeIf maps false to null, so waitFor keeps polling until the screen has called finish.
        AppRunner.waitFor("the e-mail screen to close") { mail.isFinishing.takeIf { it } }
        // The mailbox records the recipient, the subject and, after a blank line, the message.
        assertTrue(mailbox().contains("mail to redactie@example.nl\nSubject: ${ArticleDetailTest.TITLE_103}\n\nGraag morgen plaatsen."))

        // A second mail from the same detail screen must start with the address used last.
        assertEquals("redactie@example.nl", mailFrom(detail).field(R.id.incEmail).text.toString())
    }

    @Test
    fun aBadAddressAndAnEmptyCommentAreRefusedBeforeSending() {
        val mail = mailFrom(ArticleDetailTest.openArticle("103"))
        // Snapshot of the mailbox before anything is tried, compared at the end.
        val sent = mailbox()
        // The share dialog is still the latest alert, so it is kept to tell the validation alert
        // apart from it.
        val shareAlert = ShadowAlertDialog.getLatestAlertDialog()
        mail.field(R.id.incEmail).setText("redactie@")
        mail.findViewById<View>(R.id.btnSave).performClick()
        // Polls until an alert other than the share dialog appears.
        val alert = AppRunner.waitFor("the check's alert") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== shareAlert } }
        val message = shadowOf(alert).message.toString()
        // A single alert lists both faults: the bad address and the empty comment.
        assertTrue(message.contains(mail.getString(R.string.EmailValidate)))
        assertTrue(message.contains(mail.getString(R.string.ArticleEmailControllerCommentRequiredValidate)))
        // The idle gives any sending that had started time to finish before checking that nothing
        // closed or was mailed.
        AppRunner.idle(1000)
        assertFalse(mail.isFinishing)
        assertEquals(sent, mailbox())
    }
}
