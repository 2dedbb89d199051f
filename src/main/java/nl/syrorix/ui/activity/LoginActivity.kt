/*
 * Login screen: setupView wires the form, register, privacy and password-reset buttons, and a
 * debug-only live/test endpoint switch. Submitting through the button or Enter on the password
 * field calls UserService.login while the screen is blocked and a spinner shows. On opening, or
 * after a successful login, a stored login response triggers loading of starter data and then
 * AppMainActivity.
 */
package nl.syrorix.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_login.*

import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.hideKeyboard
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.helper.EndPointHelper
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.LoginResponse

class LoginActivity : BaseActivity(R.layout.activity_login) {

    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_login)

        btnLogin.setOnClickListener {
            doLogin()
        }

        btnRegister.setOnClickListener {
            doRegister()
        }

        // Only the Enter key's ACTION_UP submits, so one press logs in once; that event is
        // consumed, while every other key event returns false and reaches the field as normal.
        etPassword.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    doLogin()
                    return@setOnKeyListener true
                }
            }

            false
        }

        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_splash_bg))

        // Runs during setup so a user with a stored login response goes straight on without seeing
        // the form.
        checkIfAlreadyLoggedIn()

        lblCopyRights.text = getString(R.string.LoginControllerCopyright).replace("%s", Calendar.getInstance().get(Calendar.YEAR).toString())

        btnPrivacy.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.PrivacyPolicyUrl)))
            startActivity(intent)
        }

        btnPasswordForgotten.setOnClickListener {
            // Hands the typed username text over under the EMAIL extra.
            this.startActivityWithAnimation(Intent(this@LoginActivity, PasswordForgottenActivity::class.java).putExtra("EMAIL", etUserName.text.toString()))
        }

        // The endpoint switch is shown only for debuggable builds; toggling it writes the choice
        // straight to EndPointHelper.
        if (EndPointHelper.isDebuggable()) {
            llDebugView.show()

            swIsLive.isChecked = EndPointHelper.isLive()

            swIsLive.setOnCheckedChangeListener { _, isChecked ->
                EndPointHelper.setIsLive(isChecked)
            }
        } else {
            llDebugView.hide()
        }
    }

    private fun doLogin() {

        etPassword.hideKeyboard()

        if (isValidLoginForm()) {
            // The spinner is a child of the login button, so it is looked up from btnLogin.
            var progressSpinner = btnLogin.findViewById<ProgressBar>(R.id.progress)
            progressSpinner.show()
            blockScreen()

            UserService.login(etUserName.text.toString(), etPassword.text.toString(), { response, _ ->
                if (response != null) {
                    onLoginSuccess(response)
                }
            }, {
                // The failure callback posts its UI work to the main thread, where it reports the
                // error and clears the spinner and screen block set above.
                runOnUiThread {
                    ErrorHelper.handleError(this, it, true)
                    var progressSpinner = btnLogin.findViewById<ProgressBar>(R.id.progress)
                    progressSpinner.hide()
                    unBlockScreen()
                }
            })
        }
    }

    private fun doRegister() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.RegisterUrl))
        startActivity(intent)
    }

    private fun onLoginSuccess(response: LoginResponse) {
        // Re-checks storage rather than using the response, so navigation happens only if a login
        // response is stored under PREF_LOGIN_RESPONSE.
        checkIfAlreadyLoggedIn()
    }

    private fun checkIfAlreadyLoggedIn() {
        var loginResponse = StorageHelper.getObject(Globals.PREF_LOGIN_RESPONSE, LoginResponse::class.java)
        if (loginResponse != null) {
            // Starter data is loaded first; AppMainActivity opens only from the loadAll callback.
            App.appContext.starterManager.loadAll({
                startActivityWithAnimation(Intent(this@LoginActivity, AppMainActivity::class.java), true)
            })
        }
    }

    override fun onResume() {
        super.onResume()

        doCheck()
    }

    private fun isValidLoginForm(): Boolean {
        return true
    }
}
