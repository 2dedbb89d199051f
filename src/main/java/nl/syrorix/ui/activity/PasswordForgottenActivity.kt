/*
 * Drives a two-stage password reset screen. In the first stage the typed email is checked and sent
 * with UserService.passwordForgottenRequest. A confirmation dialog then hides the email field,
 * shows the temporary-code fields and sets emailSended. In the second stage the same button and
 * Enter key check the code and both new passwords, then call changePasswordWithTempPassword. On
 * success it logs in with the new password and restarts at LauncherActivity in a fresh task. Each
 * request shows the button's spinner and blocks the screen, and each error callback hides the
 * spinner and unblocks before passing the error to ErrorHelper.
 */
package nl.syrorix.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_password_forgotten.*

import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.helper.AppHelper
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.LoginResponse

import org.jetbrains.anko.alert

class PasswordForgottenActivity : BaseActivity(R.layout.activity_password_forgotten) {
    /**
     * Picks which stage doPasswordForgotten runs. It starts false and is set true only by the
     * dialog's positive button after the reset request succeeds, and nothing sets it back.
     */
    var emailSended = false

    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_password_forgotten)

        btnSend.setOnClickListener { doPasswordForgotten() }

        // Only the key-up of Enter submits, so one press sends one request instead of one for down
        // and one for up. Returning true consumes that event, and every other key passes through
        // to normal editing.
        etUserName.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                doPasswordForgotten();

                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

        // Prefills the field from the launching intent's EMAIL extra; if the extra is missing, the
        // null leaves the field empty.
        etUserName.setText(intent.getStringExtra("EMAIL"))

        this.window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_splash_bg))

        lblCopyRights.text = getString(R.string.LoginControllerCopyright)?.replace("%s", Calendar.getInstance().get(Calendar.YEAR).toString())

        // Privacy button
        btnPrivacy.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.PrivacyPolicyUrl)))
            startActivity(browserIntent)
        }

        // Go Back button
        btnGoBack.setOnClickListener {
            finishAnimated()
        }
    }

    private fun doPasswordForgotten() {
        // In the email stage, the request goes out only once the address passes isValidEmail.
        if (!emailSended) {
            if (!isValidEmail()) {
                return
            }

            // The spinner is a child of the btnSend layout, so it is looked up by id inside the
            // button on each use.
            btnSend.findViewById<ProgressBar>(R.id.progress).show()
            blockScreen()

            // Both callbacks switch to the UI thread before they touch views or show a dialog.
            UserService.passwordForgottenRequest(etUserName.text.toString(), { modal, errorCode ->
                runOnUiThread {
                    alert {
                        setTitleResource(R.string.app_name)
                        setMessageResource(R.string.ForgotPasswordControllerAlertDescription)
                        // The dialog cannot be dismissed by tapping outside it. Next moves the
                        // screen to the code stage, and Cancel closes the activity.
                        setCancelable(false)

                        positiveButton(R.string.ForgotPasswordControllerAlertDescriptionNext,
                                {
                                    it.dismiss()

                                    btnSend.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.ForgotPasswordControllerResetButtonTitle)
                                    btnSend.findViewById<ProgressBar>(R.id.progress).hide()
                                    userNameHolder.hide()
                                    unBlockScreen()
                                    tempCodeNameHolder.show()

                                    // This is set after the views are swapped, so the next tap or
                                    // Enter runs the else branch with the new-password check.
                                    emailSended = true
                                }
                        )

                        negativeButton(R.string.Cancel, {
                            it.dismiss()
                            finish()
                        })
                    }.show()
                }
            }, { error ->
                runOnUiThread {
                    btnSend.findViewById<ProgressBar>(R.id.progress).hide()
                    unBlockScreen()
                    ErrorHelper.handleError(this, error)
                }
            })
        } else {
            if (!isValidNewPassword()) {
                return
            }

            btnSend.findViewById<ProgressBar>(R.id.progress).show()
            blockScreen()

            // The password is changed using the temp code, the username and the first new-password
            // field. On success, the same username and new password are used right away to log in.
            UserService.changePasswordWithTempPassword(etTempCode.text.toString(), etUserName.text.toString(), etNewPassword1.text.toString(), { modal, errorCode ->
                UserService.login(etUserName.text.toString(), etNewPassword1.text.toString(), { loginResponse, errorCode ->
                    if (loginResponse != null) {
                        val i = Intent(this, LauncherActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the existing back stack, so
                        // Back from LauncherActivity cannot return to this screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)

                        finish()
                    }
                }, { error ->
                    runOnUiThread {
                        ErrorHelper.handleError(this, error, true)
                        btnSend.findViewById<ProgressBar>(R.id.progress).hide()
                        unBlockScreen()
                    }
                })
            }, { error ->
                runOnUiThread {
                    btnSend.findViewById<ProgressBar>(R.id.progress).hide()
                    unBlockScreen()
                    ErrorHelper.handleError(this, error)
                }
            })
        }
    }

    private fun isValidEmail(): Boolean {
        // Error messages are collected into one string. An empty string means valid, and the alert
        // appears only when something was added.
        var errors: String = ""

        if (!etUserName.text.toString().matches(Regex("^([0-9a-zA-Z]([-.+\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$"))) {
            errors += getString(R.string.ForgotPasswordControllerUsernameValidateError) + "\n\n"
        }

        if (errors.length != 0) {
            alert {
                setTitle(getString(R.string.app_name))
                setMessage(errors)
                positiveButton(getString(R.string.Cancel), { it.dismiss() })
            }.show()
        }

        return errors.length == 0
    }

    private fun isValidNewPassword(): Boolean {
        // Every check runs instead of stopping at the first failure, so one alert lists all
        // problems, each followed by a blank line. For example, an empty code plus mismatched
        // passwords gives two messages.
        var errors: String = ""

        if (etTempCode.text.toString().count() == 0) {
            errors += getString(R.string.ForgotPasswordControllerCodeValidateError) + "\n\n"
        }

        if (!AppHelper.isValidPassword(etNewPassword1.text.toString())) {
            errors += getString(R.string.ForgotPasswordControllerPasswordValidateError) + "\n\n"
        }

        if (!AppHelper.isValidPassword(etNewPassword2.text.toString())) {
            errors += getString(R.string.ForgotPasswordControllerRepeatPasswordValidateError) + "\n\n"
        }

        // Equality is checked on its own, so two entries that each pass AppHelper.isValidPassword
        // can still fail here.
        if (etNewPassword1.text.toString() != etNewPassword2.text.toString()) {
            errors += getString(R.string.ForgotPasswordControllerPasswordEqualsRepeatPassword) + "\n\n"
        }

        if (errors.length != 0) {
            alert {
                setTitle(getString(R.string.app_name))
                setMessage(errors)
                positiveButton(getString(R.string.Cancel), { it.dismiss() })
            }.show()
        }

        return errors.length == 0
    }

    private fun onLoginSuccess(response: LoginResponse) {
    }

    private fun isValidLoginForm(): Boolean {
        return true;
    }
}
