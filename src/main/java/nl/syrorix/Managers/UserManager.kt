/*
 * Keeps the current user fetched from UserService and reports each load through a callback of
 * success flag and error code; edits and feature reads use this cached user until clear resets it.
 */
package nl.syrorix.Managers

import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.User

class UserManager {
    var user: User? = null

    fun load(isLoaded: (Boolean, Int?) -> Unit) {
        UserService.getCurrentUser(
            { response, _ ->
                user = response
                // Success passes 0 so callers that treat non-zero codes as failures see no error.
                isLoaded(true, 0)
            },
            { error ->
                isLoaded(false, error.data?.errorCode)
            }
        )
    }

    /**
     * Changes only the cached user, and does nothing when no user is loaded.
     */
    fun saveChanges(firstName: String, lastName: String, phoneNr: String) {
        user?.data?.firstName = firstName
        user?.data?.lastName = lastName
        user?.data?.mobilePhone = phoneNr
    }

    /*
    Used to get the current enabled features.
     */
    fun getFeatures(): User.Data.Features? {
        return user?.data?.features
    }

    fun isLoaded(): Boolean {
        return user != null
    }

    fun clear() {
        user = null
    }
}
