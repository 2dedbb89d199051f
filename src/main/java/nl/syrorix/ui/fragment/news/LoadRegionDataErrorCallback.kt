/*
 * Error handler for region data loads that accepts the error and leaves the screen as it is.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.webservice.model.ErrorResponse

internal object LoadRegionDataErrorCallback : (ErrorResponse) -> Unit {
    override fun invoke(error: ErrorResponse) {
    }
}
