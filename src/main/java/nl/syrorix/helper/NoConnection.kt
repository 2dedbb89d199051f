/*
 * ErrorResponse subtype built with fixed arguments and carrying a no-connection flag.
 */
package nl.syrorix.helper

import nl.syrorix.webservice.model.ErrorResponse

data class NoConnection(
    val hasNoConnection: Boolean
) : ErrorResponse(true, null)
