package nl.syrorix.Managers

import nl.syrorix.App

/*
This class handles the initial loading of the app data.
It will make sure that all the needed data is loaded.

 */
class StarterManager {

    var preferenceLoaded = false
    var worksSpaceLoaded = false
    var userLoaded = false
    var sourcesLoaded = false
    /**
     * Guards errorListener so it fires once per loadAll run, even if several loads fail.
     */
    var didShowErrorForDataError = false
    var successListener: (() -> Unit) ? = null
    var errorListener: ((Int?) -> Unit) ? = null


    /*
    Function to start the process of loading data.
    @param Called when all the data was successfully loaded.
    @param Called when some data fails to load.
     */
    fun loadAll(successListener: (() -> Unit) ? = null, errorListener: ((Int?) -> Unit) ? = null) {
        // Kept in fields because the manager callbacks arrive later.
        this.successListener = successListener
        this.errorListener = errorListener

        // set the loading variables to false.
        preferenceLoaded = false
        worksSpaceLoaded = false
        userLoaded = false
        sourcesLoaded = false
        didShowErrorForDataError = false

        // Runs after the flags reset and before the isLoaded checks, so the checks see cleared
        // managers; a cleared UserManager reports not loaded, so the user is always fetched again.
        clear()

        // Load all the data.
        // Each manager reports its result through a listener, which stores the result in the matching variable.
        if (!App.appContext.preferenceManager.isLoaded()) {
            App.appContext.preferenceManager.load { result, errorCode ->
                preferenceLoaded = result

                // A null or 0 code counts as no error; the loaded flag alone then decides whether
                // success fires.
                if (errorCode != null && errorCode != 0) {
                    newDataLoadedError(errorCode)
                } else {
                    this.newDataLoaded()
                }
            }
        }
        if (!App.appContext.workSpacesManager.isLoaded()) {
            App.appContext.workSpacesManager.load { result, errorCode ->
                worksSpaceLoaded = result

                if (errorCode != null && errorCode != 0) {
                    newDataLoadedError(errorCode)
                } else {
                    this.newDataLoaded()
                }
            }
        }
        if (!App.appContext.userManager.isLoaded()) {
            App.appContext.userManager.load { result, errorCode ->
                userLoaded = result

                if (errorCode != null && errorCode != 0) {
                    newDataLoadedError(errorCode)
                } else {
                    this.newDataLoaded()
                }
            }
        }
        if (!App.appContext.sourceManager.isLoaded()) {
            App.appContext.sourceManager.load { result, errorCode ->
                sourcesLoaded = result

                if (errorCode != null && errorCode != 0) {
                    newDataLoadedError(errorCode)
                } else {
                    this.newDataLoaded()
                }
            }
        }
    }

    /*
    Whenever a new model is loaded successfully we check for all models if there the data is loaded.
     */
    private fun newDataLoaded() {
        // Success fires from whichever callback completes last, once all four flags are true.
        if (isLoaded()) {
            successListener?.invoke()
        }
    }

    /*
    Whenever a new model fails to load we pass the error code to the listener, only for the first error.
     */
    private fun newDataLoadedError(errorCode: Int) {
        // Only the first error code reaches the listener; later failures in the same run are
        // dropped.
        if (!didShowErrorForDataError) {
            didShowErrorForDataError = true
            errorListener?.invoke(errorCode)
        }
    }

    private fun isLoaded(): Boolean {
        return preferenceLoaded && worksSpaceLoaded && userLoaded && sourcesLoaded
    }

    fun clear() {
        App.appContext.preferenceManager.clear()
        App.appContext.workSpacesManager.clear()
        App.appContext.userManager.clear()
        App.appContext.sourceManager.clear()
    }
}
