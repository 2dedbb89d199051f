/*
 * Loads the news and calendar source lists from WorkSpacesService at the same time and reports
 * once both requests have answered. Each loader records a success flag and its response.
 * finishedHandler runs after each answer and waits until both flags are set. It then either calls
 * the listener with success and merges calendar bundles into source, or reports failure with the
 * stored error code. clear resets the flags so a later load waits for both answers again.
 */
package nl.syrorix.Managers

import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.SourceResponse

class SourceManager {
    /**
     * Null means no answer has arrived yet, and finishedHandler relies on this to wait for the
     * other request.
     */
    var newsSourceLoaded: Boolean? = null
    var calendarSourceLoaded: Boolean? = null
    var failedErrorCode: Int? = null

    var newsSource: SourceResponse? = null
    var calendarSource: SourceResponse? = null
    var source: SourceResponse? = null

    fun load(listener:((Boolean, Int?) -> Unit))  {
        loadNews { isLoaded, errorCode ->
            finishedHandler(listener, isLoaded, errorCode)
        }
        loadAgenda { isLoaded, errorCode ->
            finishedHandler(listener, isLoaded, errorCode)
        }
    }

    fun loadNews(isLoaded: (Boolean, Int?) -> Unit) {
        WorkSpacesService.loadSource ({ sources: SourceResponse ->
            newsSourceLoaded = true
            newsSource = sources
            // source is the same object as newsSource, so calendar entries added to it later also
            // appear in newsSource.
            source = sources
            isLoaded (true, 0)
        }, { errorResponse: ErrorResponse ->
            newsSourceLoaded = false
            isLoaded (false, errorResponse.data?.errorCode)
        } )
    }

    fun loadAgenda(isLoaded: (Boolean, Int?) -> Unit) {
        WorkSpacesService.loadAgendaSource ({ sources: SourceResponse ->
            calendarSourceLoaded = true
            calendarSource = sources
            isLoaded (true, 0)
        }, { errorResponse: ErrorResponse ->
            calendarSourceLoaded = false
            isLoaded (false, errorResponse.data?.errorCode)
        } )
    }

    fun isLoaded(): Boolean {
        return newsSource != null && calendarSource != null
    }

    /**
     * Whichever answer arrives first only records its error code. The second answer triggers the
     * listener. If either request failed, only the failure branch runs, because the success branch
     * needs both flags true.
     */
    fun finishedHandler(listener:((Boolean, Int?) -> Unit), isLoaded: Boolean, errorCode: Int?) {
        if (!isLoaded) failedErrorCode = errorCode
        if (newsSourceLoaded != null && calendarSourceLoaded != null) {

            if (newsSourceLoaded == true && calendarSourceLoaded == true) {
                // The listener runs before the merge below, so code it runs immediately sees
                // source without the calendar entries.
                listener(true, 0)

                // Calendar bundles are appended to the news sources as CALENDAR entries
                for (cal in calendarSource?.data.orEmpty()) {
                    cal?.let {
                        if (it.bundleTitle?.isNotEmpty() == true) {
                            // Only bundles with a non-empty bundleTitle are added. The bundle
                            // title, id and title fill the entry, and its remaining fields are
                            // fixed values.
                            source?.data?.add(SourceResponse.Data(it.bundleTitle, null, null, it.id, "CALENDAR", it.title, false, false, false, 0, 0))
                        }
                    }
                }
            }

            if (newsSourceLoaded == false || calendarSourceLoaded == false) {
                // The code of the request that failed, whichever reported second.
                listener(false, failedErrorCode)
            }
        }
    }

    fun clear() {
        newsSource = null
        calendarSource = null
        newsSourceLoaded = null
        calendarSourceLoaded = null
    }
}
