/*
 * Stores user-interface preferences and workspace item settings as server-side objects. load
 * fetches the preferences object. save writes one key and value as a JSON object inside a form
 * body, creating a new object when no Data is given and updating that object otherwise.
 * saveWorkSpaceSettings serializes an item's settings with Gson and sends them with PUT, reporting
 * only failures to the caller.
 */
package nl.syrorix.webservice

import com.google.gson.Gson
import com.google.gson.JsonObject
import nl.syrorix.App
import nl.syrorix.extensions.toFormData
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.UiObjectPreferenceResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class UiObjectService {

    companion object {

        fun load(onSuccess: ((response: UiObjectPreferenceResponse, responseCode:Int) -> Unit)? = null,
                        onError: ((error: ErrorResponse) -> Unit)? = null) {
            Webservice.connect<UiObjectPreferenceResponse>("services/ui/objects?kind=preferences", "GET", "", UiObjectPreferenceResponse::class.java, null, onSuccess, onError)
        }

        fun save(data: UiObjectPreferenceResponse.Data?,
                        key: String,
                        value: String,
                        onSuccess: ((response: ErrorResponse, responseCode:Int) -> Unit)? = null,
                        onError: ((error: ErrorResponse) -> Unit)? = null) {

            var params = HashMap<String, String>()
            var url = "services/ui/objects/"
            var method = "POST"

            params["kind"] = "preferences"
            params["scope"] = "private"

            val preferences = JsonObject()
            preferences.addProperty(key, value)
            // The object holds only this single pair; for example key "a" with value "b" gives
            // {"a":"b"}, which is then form-encoded together with kind and scope.
            params["object"] = preferences.toString()

            if (data != null) { // Edit
                // The path becomes services/ui/objects/ followed by the existing object's id.
                url  += data.id
                method = "PUT"
            }

            // Only a create triggers a reload of the preferences.
            Webservice.connect<ErrorResponse>(url, method, params.toFormData(), ErrorResponse::class.java, null, { response: ErrorResponse, responseCode: Int ->

                if (data == null) { // Add
                    // The reload starts before the caller's onSuccess is invoked.
                    App.appContext.preferenceManager.load()
                }
                onSuccess?.invoke(response, responseCode)

            }, onError)
        }

        fun saveWorkSpaceSettings(workSpaceId: String?,
                                  workSpaceItemId: String?,
                                  data: WorkSpaceResponse.Data.WorkspaceItem.Settings,
                                  onError: ((error: ErrorResponse) -> Unit)? = null) {

            // Both ids are placed into the path in order: the workspace id first, then the item
            // id.
            val url = String.format("services/ui/all/workspaces/%s/items/%s", workSpaceId, workSpaceItemId)
            val json = Gson().toJson(data)
            var params = HashMap<String, String>()
            params["settings"] = json

            Webservice.connect<WorkSpaceResponse>(url, "PUT", params.toFormData(), WorkSpaceResponse::class.java, null, { response, responseCode ->

            }, onError)
        }
    }
}
