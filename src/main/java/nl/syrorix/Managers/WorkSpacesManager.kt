/*
 * Caches the workspace response fetched through WorkSpacesService and answers queries over it. The
 * shared workSpaces cache stays null until load succeeds and again after clear, so every query and
 * updateSettings yields null, false or no change before loading. The three list getters pick
 * workspaces by 360 content or calendar kind, then drop PRIVATE, SHARED or SYSTEM types only when
 * the user's matching feature flag is explicitly false.
 */
package nl.syrorix.Managers

import nl.syrorix.App
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.WorkSpaceResponse

class WorkSpacesManager {
    var  workSpaces : WorkSpaceResponse? = null

    /**
     * Success reports error reason 0 rather than null; failure passes the error data's code, which
     * may be null, and leaves the cache untouched.
     */
    fun load(isLoaded: (Boolean, errorReason: Int?) -> Unit ) {
        WorkSpacesService.load(onSuccess = {
            this.workSpaces = it
            isLoaded(true, 0)
        }, onError =  {
            isLoaded(false, it.data?.errorCode)
        })
    }

    fun updateSettings(workSpaceId: String?, resourceId: String?, settings: WorkSpaceResponse.Data.WorkspaceItem.Settings) {
        // first throws NoSuchElementException when no workspace or item id matches; the safe calls
        // only skip when the cache, its data or the matching workspace's items are null.
        workSpaces?.data?.first { it?.id == workSpaceId }?.items?.first { it?.resourceId == resourceId }?.settings = settings
    }

    fun has360Content() : Boolean {
        // Elvis binds tighter than >, so an unloaded cache counts as size 0 and yields false.
        return workSpaces?.data?.filter { it?.is360Items() == true }?.size ?: 0 > 0
    }

    fun getWorkSpaceFor360(): List<WorkSpaceResponse.Data?>? {
        var workspaces = workSpaces?.data
        val user = App.appContext.userManager.user
        val features = user?.data?.features

        workspaces = workspaces?.filter { it?.is360Items() == true }

        // A null user or feature set skips all three type filters, so every 360 workspace is
        // returned.
        if (features?.managePrivateWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "PRIVATE" }
        if (features?.useSharedWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "SHARED" }
        if (features?.useSystemWorkspace == false)
            workspaces = workspaces?.filter { it?.wsType != "SYSTEM" }

        return workspaces
    }

    fun getWorkSpaceForNews(): List<WorkSpaceResponse.Data?>? {
        var workspaces = workSpaces?.data
        val user = App.appContext.userManager.user
        val features = user?.data?.features

        workspaces = workspaces?.filter { it?.wsKind != "CALENDAR" && it?.wsKind != "CALENDARS" && it != null && !it.is360Items()  }

        if (features?.managePrivateWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "PRIVATE" }
        if (features?.useSharedWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "SHARED" }
        if (features?.useSystemWorkspace == false)
            workspaces = workspaces?.filter { it?.wsType != "SYSTEM" }

        return workspaces
    }

    fun getWorkSpaceForCalendars(): List<WorkSpaceResponse.Data?>? {
        var workspaces = workSpaces?.data
        val user = App.appContext.userManager.user
        val features = user?.data?.features

        // Null entries fall out here because a null wsKind matches neither string.
        workspaces = workspaces?.filter { it?.wsKind == "CALENDAR" || it?.wsKind == "CALENDARS"  }

        if (features?.managePrivateWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "PRIVATE" }
        if (features?.useSharedWorkspaces == false)
            workspaces = workspaces?.filter { it?.wsType != "SHARED" }
        if (features?.useSystemWorkspace == false)
            workspaces = workspaces?.filter { it?.wsType != "SYSTEM" }

        return workspaces
    }

    fun isLoaded(): Boolean {
        return this.workSpaces != null
    }


    fun clear() {
        workSpaces = null
    }
}
