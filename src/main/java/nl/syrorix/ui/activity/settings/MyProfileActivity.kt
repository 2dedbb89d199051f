/*
 * Shows and edits the signed-in user's profile. setupView reads the stored user data from the
 * app's user manager, fills the name, email and phone fields, wires the save button and sets input
 * behaviour. On save, isValid checks the fields and shows every problem in one alert. If there are
 * none, the three editable values go to UserService as form data; on success they are stored
 * locally through userManager.saveChanges and the screen closes.
 */
package nl.syrorix.ui.activity.settings

import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_setting_my_profile.*
import nl.syrorix.App
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.setupFocus
import nl.syrorix.extensions.show
import nl.syrorix.extensions.toFormData
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.User
import org.jetbrains.anko.alert

class MyProfileActivity : BaseToolBarActivity(R.layout.activity_setting_my_profile) {

    /**
     * Snapshot of the stored user's data taken in setupView; when it is null, fill does nothing
     * and every field starts empty.
     */
    var user: User.Data? = null

    override fun setupView() {
        // The content view is set here, ahead of super.setupView and of every view access below.
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_setting_my_profile)
        super.setupView()

        user = App.appContext.userManager.user?.data
        // fill runs before setupForm so the setSelection call there puts the cursor after the
        // already loaded last name rather than at position zero.
        fill()

        btnSave.setOnClickListener {
            saveProfile()
        }

        setupForm()
    }

    private fun setupForm() {
        (incFirstName as ViewGroup).setupFocus()
        (incLastName as ViewGroup).setupFocus()
        (incPhoneNr as ViewGroup).setupFocus()

        // Both name fields capitalise the first letter of each sentence as the user types.
        incLastName.findViewById<EditText>(R.id.txtInput).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

        incFirstName.findViewById<EditText>(R.id.txtInput).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

        // The GO key on the last name field moves focus to the phone field with the cursor at its
        // end and reports the event as consumed; other actions return false so default handling
        // continues.
        incLastName.findViewById<EditText>(R.id.txtInput).imeOptions = EditorInfo.IME_ACTION_GO
        incLastName.findViewById<EditText>(R.id.txtInput)
            .setSelection(incLastName.findViewById<EditText>(R.id.txtInput).text.length)
        incLastName.findViewById<EditText>(R.id.txtInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                incPhoneNr.findViewById<EditText>(R.id.txtInput)
                    .setSelection(incPhoneNr.findViewById<EditText>(R.id.txtInput).text.length)
                incPhoneNr.findViewById<EditText>(R.id.txtInput).requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun saveProfile() {
        if (isValid()) {
            // The progress bar nested in the save button marks the running request; only the error
            // path hides it again, since success closes the activity.
            btnSave.findViewById<ProgressBar>(R.id.progress).show()
            // Keys are the field names sent to the service; email is left out because it is
            // read-only.
            val map = HashMap<String, String>().apply {
                this["firstName"] = incFirstName.findViewById<EditText>(R.id.txtInput).text.toString()
                this["lastName"] = incLastName.findViewById<EditText>(R.id.txtInput).text.toString()
                this["mobilePhone"] = incPhoneNr.findViewById<EditText>(R.id.txtInput).text.toString()
            }

            // The success callback ignores both arguments and copies the same three field values
            // into the locally stored user.
            UserService.saveUserProfile(map.toFormData(), { _, _ ->
                App.appContext.userManager.saveChanges(
                    incFirstName.findViewById<EditText>(R.id.txtInput).text.toString(),
                    incLastName.findViewById<EditText>(R.id.txtInput).text.toString(),
                    incPhoneNr.findViewById<EditText>(R.id.txtInput).text.toString()
                )
                finish()

            }) { error ->
                runOnUiThread {
                    // The error callback switches to the UI thread before touching views, then
                    // reports the error and hides the progress bar.
                    this@MyProfileActivity.isValid {
                        ErrorHelper.handleError(this@MyProfileActivity, error)
                        btnSave.findViewById<ProgressBar>(R.id.progress).hide()
                    }
                }
            }
        }
    }

    private fun fill() {
        user?.let {
            incFirstName.findViewById<EditText>(R.id.txtInput).setText(it.firstName)
            incLastName.findViewById<EditText>(R.id.txtInput).setText(it.lastName)
            incEmail.findViewById<EditText>(R.id.txtInput).setText(it.email)
            incPhoneNr.findViewById<EditText>(R.id.txtInput).setText(it.mobilePhone)
            // Email is displayed but cannot be edited.
            incEmail.findViewById<EditText>(R.id.txtInput).isEnabled = false
        }
    }

    private fun isValid(): Boolean {
        // Messages accumulate, each followed by a blank line, so all failing checks appear in one
        // alert; for example, empty first and last names give two messages.
        var error: String = ""

        if (incFirstName.findViewById<EditText>(R.id.txtInput).text.isEmpty()) {
            error += getString(R.string.FirstnameValidate) + "\n\n"
        }
        if (incLastName.findViewById<EditText>(R.id.txtInput).text.isEmpty()) {
            error += getString(R.string.LastnameValidate) + "\n\n"
        }
        // The phone number must be "+316" or "00316" followed by exactly eight digits, or be
        // empty: "+31612345678" passes, while "0612345678" fails and adds a message.
        if ("((\\+316[0-9]{8}\$)|(00316[0-9]{8}\$))".toRegex()
                .matches(incPhoneNr.findViewById<EditText>(R.id.txtInput).text.toString())
                .not() && incPhoneNr.findViewById<EditText>(R.id.txtInput).text.toString() != ""
        ) {
            error += getString(R.string.PhoneNumberValidate) + "\n\n"
        }

        if (error.isNotEmpty()) {
            alert {
                title = getString(R.string.app_name)
                message = error

                // The alert's only button, labelled with the Cancel string, just dismisses it.
                positiveButton(getString(R.string.Cancel)) {
                    it.dismiss()
                }
            }.show()
        }

        // True only when no check added a message.
        return error.isEmpty()
    }
}
