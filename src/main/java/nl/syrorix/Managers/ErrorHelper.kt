/*
 * Turns a failed request's ErrorResponse into what the user sees. handleError picks a branch from
 * the connection flag and the error code, then either shows an alert or, for a 401, tries to log
 * in again. Outside login, a 401 replays the stored login request. If that succeeds, the retry
 * callback runs, or the app restarts at the launcher when there is none; a second 401 clears the
 * stored login response and restarts. Alerts appear only when a context is given.
 */
package nl.syrorix.Managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.extensions.isValid
import nl.syrorix.helper.NoConnection
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.LauncherActivity
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.ErrorResponse
import org.jetbrains.anko.alert

class ErrorHelper {

	companion object {

		fun handleError(context: Context? = null
		                , error: ErrorResponse
		                , isLogin: Boolean = false
		                , reTry: (() -> Unit)? = null
		                , showAlert: Boolean? = true) {

			// A NoConnection that carries data takes the error.data branch instead. An error with
			// no data that is not a NoConnection is ignored.
			when {
				error is NoConnection && error.data == null -> {
					noConnection(context)
				}
				error.data != null -> {

					when {
						error.data?.errorCode == 401 -> {
							unAuthorized(context, isLogin, reTry)
						}

						error.data?.errorCode == 404 -> {
							when {
								// When showAlert is false or null, a 404 shows nothing.
								showAlert != true -> {

								}
								context != null -> {
									showGenericError(context)
								}
							}
						}

						else -> {
							when {
								// Here return ends handling silently. If showAlert is true but the
								// context is null, nothing is shown either.
								showAlert != true -> {
									return
								}
								context != null -> {
									showError(context, error)
								}
							}
						}
					}
				}
			}
		}


		private fun noConnection(context: Context?) {
			context?.let {
				it.alert {
					title = context.getString(R.string.NoInternetAlertTitle)
					message = context.getString(R.string.NoInternetAlertDescription)
					negativeButton(R.string.NoInternetAlertButtonTitle) { dialog -> dialog.dismiss() }
				}.show()
			}
		}

		private fun showError(context: Context, error: ErrorResponse?) {
			error?.data?.let {
				var msg = ""
				var title_ = context.getString(R.string.AppName)
				var button_ = context.getString(R.string.Cancel)

				// Field messages are joined one per line, so fields "a" and "b" give "a\nb\n".
				// Only when there are none do the description or generic text, the generic title
				// and the generic button replace them.
				it.fields?.forEach {
					msg += it.msg + "\n"

				}
				if (msg.isEmpty()) {
					msg =
					 error.data?.description ?: context.getString(R.string.GenericErrorAlertDescription)
					button_ = context.getString(R.string.GenericErrorAlertButtonTitle)
					title_ = context.getString(R.string.GenericErrorAlertTitle)
				}
				context.alert {
					title = title_
					message = msg
					positiveButton(button_) { dialog -> dialog.dismiss() }
				}.show()
			}
		}

		private fun showGenericError(context: Context?) {
			context?.alert {
				titleResource = R.string.GenericErrorAlertTitle
				messageResource = R.string.GenericErrorAlertDescription
				positiveButton(R.string.GenericErrorAlertButtonTitle) { dialog -> dialog.dismiss() }
			}?.show()
		}

		fun unAuthorized(context: Context? = null
		                 , isLogin: Boolean = false
		                 , reTry: (() -> Unit)? = null) {

			// When isLogin is true, the failure came from the login call itself, so the
			// login-failed alert is shown instead of logging in again.
			if (!isLogin) {
				val loginRequest = StorageHelper.getString(Globals.PREF_LOGIN_REQUEST)
				UserService.login(null, null, { _, _ ->
					if (reTry == null) {
						reOpenApp(context)
					}
					reTry?.invoke()
				}, { error ->
					if (error.data?.errorCode == 401) {
						StorageHelper.Remove(Globals.PREF_LOGIN_RESPONSE)
						reOpenApp(context)
					}
				}, loginRequest)
				// try to login
			} else {
				context?.isValid {
					context?.alert {
						titleResource = R.string.LoginControllerFaildAlertTitle
						messageResource = R.string.LoginControllerFaildAlertMessage
						positiveButton(R.string.LoginControllerFaildAlertButton) { dialog -> dialog.dismiss() }
					}?.show()
				}
			}
		}

		private fun reOpenApp(context: Context?) {
			context?.isValid {
				// The context must be a BaseActivity here, or the cast throws. CLEAR_TASK with
				// NEW_TASK starts the launcher as the only activity in a fresh task, and finish
				// closes the current one.
				val intent = Intent(context as BaseActivity, LauncherActivity::class.java)
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
				(context as Activity).finish()
			}
		}
	}
}
