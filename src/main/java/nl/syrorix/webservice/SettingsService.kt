/*
 * Reads and writes alert settings on the server (notification resources, press alerts and
 * newsletters) through Webservice.connect. Every method except notificationSettingsSave only
 * issues a single fixed request. notificationSettingsSave builds a form body and compares the new
 * email and push flags with the old ones to choose between deleting, creating or updating the
 * notification resource. The press-alert and newsletter save methods send the caller's prebuilt
 * postData as it is with PUT.
 */
package nl.syrorix.webservice

import nl.syrorix.extensions.toFormData
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.NotificationSettingResponse
import nl.syrorix.webservice.model.PressAlertResponse

class SettingsService {

    companion object {

        fun notificationSettings(onSuccess: ((response: NotificationSettingResponse, responseCode:Int) -> Unit)? = null,
                                 onError: ((error: ErrorResponse) -> Unit)? = null) {

            Webservice.connect("services/settings/alerts/notification/resources", "GET", null, NotificationSettingResponse::class.java, null, onSuccess, onError)
        }

        fun notificationSettingsDelete(id: String,
                                       onSuccess: ((response: ErrorResponse, responseCode:Int) -> Unit)? = null,
                                       onError: ((error: ErrorResponse) -> Unit)? = null) {

            // The success body is parsed as ErrorResponse, the same type the save method uses, so
            // notificationSettingsSave can pass its callbacks straight through.
            Webservice.connect("services/settings/alerts/notification/resources/" + id, "DELETE", null, ErrorResponse::class.java, null, onSuccess, onError)
        }

        fun notificationSettingsSave(id: String,
                                     emailIsChecked: Boolean,
                                     pushIsChecked: Boolean,
                                     oldEmailIsChecked: Boolean,
                                     oldPushIsChecked: Boolean,
                                     onSuccess: ((response: ErrorResponse, responseCode:Int) -> Unit)? = null,
                                     onError: ((error: ErrorResponse) -> Unit)? = null) {
            // notifyFrequency and notifyTime are always sent as the fixed values shown; only
            // resourceId depends on the caller.
            val params = HashMap<String, String>()
            params["notifyFrequency"] = "0"
            params["notifyTime"] = "00:00"
            params["resourceId"] = id

            // Each checked kind adds its own notificationKind field. With both checked the body
            // carries the key twice, as "...&notificationKind=EMAIL&notificationKind=PUSH".
            var postData = params.toFormData()

            if (emailIsChecked) {
                postData += "&notificationKind=EMAIL"
            }

            if (pushIsChecked) {
                postData += "&notificationKind=PUSH"
            }

            // Example: new email true and push false, with old both false, gives a POST; new email
            // true with old push true gives a PUT; new both false always deletes, whatever the old
            // flags were.
            if (!emailIsChecked && !pushIsChecked) {
                SettingsService.notificationSettingsDelete(id, onSuccess, onError)

            } else if ((!emailIsChecked && !pushIsChecked) || (!oldEmailIsChecked && !oldPushIsChecked)) {
                Webservice.connect("services/settings/alerts/notification/resources", "POST", postData, ErrorResponse::class.java, null, onSuccess, onError)

            } else {
                // Otherwise the resource already exists, so it is updated in place at its id.
                Webservice.connect("services/settings/alerts/notification/resources/" + id, "PUT", postData, ErrorResponse::class.java, null, onSuccess, onError)
            }
        }

        fun pressAlertsSettings(onSuccess: ((response: PressAlertResponse, responseCode:Int) -> Unit)? = null,
                                      onError: ((error: ErrorResponse) -> Unit)? = null) {

            Webservice.connect("services/settings/alerts/pressalert", "GET", null, PressAlertResponse::class.java, null, onSuccess, onError)
        }

        /**
         * postData must already be encoded by the caller; it is not changed here.
         */
        fun pressAlertsSettingsSave(postData: String,
                                    onSuccess: ((response: PressAlertResponse, responseCode: Int) -> Unit)? = null,
                                    onError: ((error: ErrorResponse) -> Unit)? = null) {

            Webservice.connect("services/settings/alerts/pressalert", "PUT", postData, PressAlertResponse::class.java, null, onSuccess, onError)
        }

        fun notification360Settings(onSuccess: ((response: PressAlertResponse, responseCode:Int) -> Unit)? = null,
                                      onError: ((error: ErrorResponse) -> Unit)? = null) {

            // Newsletter alerts are read from their own path but are parsed with the same
            // PressAlertResponse type as press alerts.
            Webservice.connect("services/settings/alerts/newsletters", "GET", null, PressAlertResponse::class.java, null, onSuccess, onError)
        }

        fun notification360SettingsSave(postData: String,
                                              onSuccess: ((response: PressAlertResponse, responseCode:Int) -> Unit)? = null,
                                              onError: ((error: ErrorResponse) -> Unit)? = null) {

            Webservice.connect("services/settings/alerts/newsletters", "PUT", postData, PressAlertResponse::class.java, null, onSuccess, onError)
        }

    }
}
