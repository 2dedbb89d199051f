/*
 * Shared base for calendar list rows, holding an optional session date and a nullable filter flag
 * that starts as false.
 */
package nl.syrorix.webservice.model.calendar

import org.joda.time.DateTime

abstract class BaseCalendarItem(
    var dateSession: DateTime? = null,
    var isFilteredByMod : Boolean? = false

)
