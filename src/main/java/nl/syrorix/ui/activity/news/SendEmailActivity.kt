/*
 * Shares an article by email. setupView reads the article and the workspace type from the intent,
 * fills in the subject and recipient, and sets the save button to call sendEmail. sendEmail runs
 * isValid first. Only when that passes does it remember the recipient, lock the screen behind a
 * progress indicator and call ArticleService.sendArticle. On success the screen closes; on an
 * error the problem is reported and the lock is lifted on the UI thread.
 */
package nl.syrorix.ui.activity.news

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_send_email.*
import kotlinx.android.synthetic.main.activity_send_email.view.*
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.setError
import nl.syrorix.extensions.show
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.webservice.ArticleService
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.User
import org.jetbrains.anko.alert

class SendEmailActivity : BaseToolBarActivity(R.layout.activity_send_email) {

    var user : User.Data? = null
    var wsType : String? = ""
    var article:ArticleDetailResponse.Data? = null


    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this@SendEmailActivity, R.layout.activity_send_email)

        super.setupView()

        user = App.appContext.userManager.user?.data
        // The DATA extra is cast to a non-null ArticleDetailResponse.Data, so a missing extra or
        // one of another type throws here.
        article = intent.getSerializableExtra("DATA") as ArticleDetailResponse.Data
        wsType = intent.getStringExtra("WS_TYPE")

        findViewById<View>(R.id.btnSave).setOnClickListener {
            sendEmail()
        }

        incSubject.txtInput.setText(article?.title)

        // The last address that passed validation is used ahead of the account email, which only
        // serves as the fallback on first use.
        val szStoredEmail = StorageHelper.getString("PREF_LAST_SHARED_EMAIL")
        if(szStoredEmail == null) {
            incEmail.txtInput.setText(App.appContext.userManager.user?.data?.email)
        } else {
            incEmail.txtInput.setText(szStoredEmail)
        }

        incEmail.txtInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }


    private fun sendEmail() {
        if (isValid()) {
            // The address is stored before the request is sent, so it is remembered even if
            // sending fails.
            incEmail.txtInput.text.toString().let { StorageHelper.Add("PREF_LAST_SHARED_EMAIL", it) }
            btnSave.progress.show()
            blockScreen()
            ArticleService.sendArticle(
                workSpaceId = article?.source,
                id = article?.id,
                email = incEmail.txtInput.text.toString(),
                subject = incSubject.txtInput.text.toString(),
                message = etMessage.text.toString(),
                wsType = wsType ?: "",
                onSuccess = { _, _ ->
                    finishAnimated(true)
                },
                onError = { error ->
                    runOnUiThread {
                        // Called with a trailing lambda, this resolves to the imported isValid
                        // extension, not to the private isValid() below.
                        this.isValid {
                            ErrorHelper.handleError(this, error)
                            btnSave.progress.hide()
                            unBlockScreen()
                        }
                    }
                }
            )
        }
    }

    private fun isValid() : Boolean {
        var message = ""
        val emailPattern = "^([0-9a-zA-Z]([-.+\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$"

        if(!incEmail.txtInput.text.toString().matches(emailPattern.toRegex())) {
            message += getString(R.string.EmailValidate) + "\n\n"
        }

        if((etMessage.text.toString()).isEmpty()) {
            message += getString(R.string.ArticleEmailControllerCommentRequiredValidate) + "\n\n"
        }

        (incEmail as ViewGroup).setError(!incEmail.txtInput.text.toString().matches(emailPattern.toRegex()))

        // Both failures can be combined in one alert, each followed by a blank line, and returning
        // false stops sendEmail from sending.
        if (message.isNotEmpty()) {
            alert {
                title = this@SendEmailActivity.getString(R.string.app_name)
                this.message = message
                positiveButton(this@SendEmailActivity.getString(R.string.Cancel)) {
                    it.dismiss()
                }
            }.show()
            return false
        }
        return true
    }
}
