/*
 * Account and session requests for a backend, each a companion-object function that builds a path
 * and body and hands them to Webservice.connect with the caller's callbacks. Login is the only
 * call that writes local state: on success it stores the parsed response as JSON and the basic
 * auth string it sent. Logout undoes that by expiring the session cookie, removing both stored
 * values and deleting the Firebase messaging token. cookieLogout does a partial version that keeps
 * the stored basic auth string.
 */
package nl.syrorix.webservice

import android.util.Base64
import android.webkit.CookieManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import nl.syrorix.Globals
import nl.syrorix.extensions.toFormData
import nl.syrorix.helper.EndPointHelper
import nl.syrorix.helper.StorageHelper
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.LoginResponse
import nl.syrorix.webservice.model.User
import java.io.IOException
import java.util.HashMap

class UserService() {

    companion object {
        /**
         * Credentials are joined as "username:password" and Base64 encoded, so username "a" and
         * password "b" give "YTpi". If both are omitted, the template produces "null:null", and
         * that is what is sent unless basicAuthData is given.
         */
        fun login(username: String? = null, password: String? = null, onSuccess: ((LoginResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null, basicAuthData: String? = null) {

            // Pre-encoded basic auth data, when given, replaces the encoded credentials
            var basicAuth = Base64.encodeToString("$username:$password".toByteArray(), Base64.DEFAULT)
            if (basicAuthData != null) {
                basicAuth = basicAuthData
            }

            // Both values are stored only on success and before the caller's onSuccess runs, so
            // the callback can already read them. onError is passed straight through, so a failed
            // login leaves earlier stored values in place.
            Webservice.connect<LoginResponse>(
                requestFunction = "services/login",
                postJsonString = "",
                returnType = LoginResponse::class.java,
                basicAuth = basicAuth,
                onSuccess = { loginResponse, code ->
                    // Save response and basic auth to storage
                    val gson = Gson()

                    StorageHelper.Add(Globals.PREF_LOGIN_RESPONSE, gson.toJson(loginResponse))
                    StorageHelper.Add(Globals.PREF_LOGIN_REQUEST, basicAuth)
                    onSuccess?.invoke(loginResponse, code)
                }, onError = onError)
        }

        /**
         * The body is null here, unlike login's empty string. The parsed User and the Int code
         * from Webservice reach onSuccess unchanged.
         */
        fun getCurrentUser(onSuccess: ((User, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {
            Webservice.connect<User>(
                requestFunction = "services/users/currentuser",
                postJsonString = null,
                returnType = User::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        /**
         * The same path as getCurrentUser but with PUT. postString is sent exactly as given, so
         * the caller must build the whole body.
         */
        fun saveUserProfile(postString: String, onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {
            Webservice.connect<ErrorResponse>(
                requestMethod = "PUT",
                requestFunction = "services/users/currentuser",
                postJsonString = postString,
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        fun changePassword(newPassword: String, onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {

            // The body is a one-entry map keyed "password", turned into a string by toFormData.
            val postValues = HashMap<String, String>()
            postValues["password"] = newPassword

            Webservice.connect<ErrorResponse>(
                requestMethod = "PUT",
                requestFunction = "services/users/currentuser/pwd",
                postJsonString = postValues.toFormData(),
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        /**
         * Password forgotten flow. Fire this request to send the user a temp password.
         */
        fun passwordForgottenRequest(email: String, onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {

            val path = String.format("services/users/%s/forgotten", email)

            Webservice.connect<ErrorResponse>(
                requestMethod = "GET",
                requestFunction = path,
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        /**
         * Change password with temp password. Fire this request to change the user password.
         * @param tempPassword password received by mail
         * @param newPassword new password to use for login
         */
        fun changePasswordWithTempPassword(tempPassword: String, username: String, newPassword: String, onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {

            val postValues = HashMap<String, String>()
            postValues["username"] = username
            postValues["password"] = newPassword

            // The temporary password goes in the path, while the username and the new password go
            // in the form body.
            val path = String.format("services/login/%s", tempPassword)

            Webservice.connect<ErrorResponse>(
                requestMethod = "POST",
                requestFunction = path,
                postJsonString = postValues.toFormData(),
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        fun registerPush(token: String, onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {

            val postValues = HashMap<String, String>()
            // Only the token comes from the caller; the category "m" and the platform "android"
            // are fixed values.
            postValues["category"] = "m"
            postValues["firebaseToken"] = token
            postValues["platform"] = "android"

            Webservice.connect<ErrorResponse>(
                requestMethod = "POST",
                requestFunction = "services/settings/devices",
                postJsonString = postValues.toFormData(),
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }


        fun deleteAccount(onSuccess: ((ErrorResponse, Int?) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {

            // The map stays empty, so the POST body is whatever toFormData returns for no entries.
            val postValues = HashMap<String, String>()

            Webservice.connect<ErrorResponse>(
                requestMethod = "POST",
                requestFunction = "services/users/currentuser/disableaccount",
                postJsonString = postValues.toFormData(),
                returnType = ErrorResponse::class.java,
                onSuccess = onSuccess,
                onError = onError)
        }

        fun logout() {
            // Setting JSESSIONID to an empty value with Max-Age=0 for the endpoint URL makes the
            // WebView cookie store drop that session cookie.
            CookieManager.getInstance().setCookie(EndPointHelper.getUrl(), "JSESSIONID=; Max-Age=0")
            StorageHelper.Remove(Globals.PREF_LOGIN_RESPONSE)
            // Removing PREF_LOGIN_REQUEST also drops the basic auth string that login saved, which
            // cookieLogout leaves in place.
            StorageHelper.Remove(Globals.PREF_LOGIN_REQUEST)

            // deleteToken runs on a new thread, so logout returns before the token is gone. An
            // IOException is only printed, and the local cleanup above has already happened.
            Thread(Runnable {
                try {
                    FirebaseMessaging.getInstance().deleteToken()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }).start()
        }

        /**
         * Clears the session cookie and the stored login response only; the stored login request is kept.
         */
        fun cookieLogout() {
            // These are the same first two steps as logout, without removing the request or
            // deleting the token.
            CookieManager.getInstance().setCookie(EndPointHelper.getUrl(), "JSESSIONID=; Max-Age=0")
            StorageHelper.Remove(Globals.PREF_LOGIN_RESPONSE)
        }
    }

}
