/*
 * Lets the user set a new password by typing it twice and submitting it to the web service.
 * setupView binds the layout, masks both inputs through setupForm, and sends both the save button
 * and the Enter key on the second field to changePassword. changePassword sends anything only
 * after isValid passes. While the request runs, the button's progress bar shows and the screen is
 * blocked. On success the screen closes; on failure the error is shown and the form is unlocked
 * again.
 */
package nl.syrorix.ui.activity.settings

import android.graphics.Typeface
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.setError
import nl.syrorix.extensions.setupFocus
import nl.syrorix.extensions.show
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.User

import org.jetbrains.anko.alert

class PasswordChangeActivity : BaseToolBarActivity(R.layout.activity_setting_change_password) {

    var user: User.Data? = null
    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_setting_change_password)
        super.setupView()
        setupForm()

        findViewById<View>(R.id.btnSave).setOnClickListener { changePassword() }
        // Only ACTION_UP of Enter counts, so one key press calls changePassword once rather than
        // for both its down and up events; returning true consumes the key.
        findViewById<View>(R.id.incPassword2).findViewById<EditText>(R.id.txtInput).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                changePassword()
                true
            } else {
                false
            }
        }
    }

    private fun changePassword() {

        if (isValid()) {

            // The progress bar sits inside the save button, and blocking the screen keeps a second
            // tap from sending another request while this one runs.
            findViewById<View>(R.id.btnSave).findViewById<ProgressBar>(R.id.progress).show()
            blockScreen()
            // Only the first field is sent; isValid has just confirmed that both fields hold the
            // same text.
            val newPassword = findViewById<View>(R.id.incPassword).findViewById<EditText>(R.id.txtInput).text.toString()
            UserService.changePassword(newPassword, { _, _ ->
                finishAnimated()
            }, {
                // The failure callback hops to the UI thread before touching views, then hides the
                // progress bar and unblocks the screen so the user can try again.
                runOnUiThread {
                    ErrorHelper.handleError(this, it)
                    findViewById<View>(R.id.btnSave).findViewById<ProgressBar>(R.id.progress).hide()
                    unBlockScreen()
                }
            })

        }
    }


    /**
     * Both fields are masked with PasswordTransformationMethod and given the default typeface, and
     * each field's group gets setupFocus.
     */
    private fun setupForm() {
        findViewById<View>(R.id.incPassword).findViewById<EditText>(R.id.txtInput).typeface = Typeface.DEFAULT
        findViewById<View>(R.id.incPassword).findViewById<EditText>(R.id.txtInput).transformationMethod = PasswordTransformationMethod()
        findViewById<View>(R.id.incPassword2).findViewById<EditText>(R.id.txtInput).typeface = Typeface.DEFAULT
        findViewById<View>(R.id.incPassword2).findViewById<EditText>(R.id.txtInput).transformationMethod = PasswordTransformationMethod()

        findViewById<ViewGroup>(R.id.incPassword).setupFocus()
        findViewById<ViewGroup>(R.id.incPassword2).setupFocus()
    }

    /**
     * Returns true only when both fields hold the same text; otherwise it shows a message and
     * flags both fields. Examples: "" and "" give the no-value message, "" and "x" give the
     * mismatch message, and "abc" and "abc" pass and clear any earlier error state.
     */
    private fun isValid(): Boolean {
        var messageToShow = ""
        if (findViewById<View>(R.id.incPassword).findViewById<EditText>(R.id.txtInput).text.toString().isEmpty() && findViewById<View>(R.id.incPassword2).findViewById<EditText>(R.id.txtInput).text.toString().isEmpty()) {
            messageToShow = getString(R.string.ChangepasswordControllerPasswordNoValue)
        } else if (findViewById<View>(R.id.incPassword).findViewById<EditText>(R.id.txtInput).text.toString() == findViewById<View>(R.id.incPassword2).findViewById<EditText>(R.id.txtInput).text.toString()) {
            findViewById<ViewGroup>(R.id.incPassword).setError(false)
            findViewById<ViewGroup>(R.id.incPassword2).setError(false)
            return true
        } else {
            messageToShow = getString(R.string.ChangepasswordControllerPasswordDoesntMatch)
        }

        // Reached only from the two failing branches, so the alert shows whichever message was
        // chosen.
        alert {
            title = getString(R.string.app_name)
            message = messageToShow
            positiveButton(getString(R.string.Cancel)) { it.dismiss() }
        }.show()

        // Both fields are flagged together, since a mismatch cannot be pinned on either one alone.
        findViewById<ViewGroup>(R.id.incPassword).setError(messageToShow.isNotEmpty())
        findViewById<ViewGroup>(R.id.incPassword2).setError(messageToShow.isNotEmpty())
        return messageToShow.isEmpty()

    }
}
