/*
 * Calendar row that only carries a date, which it also passes up as the base session date.
 */
package nl.syrorix.webservice.model.calendar

import org.joda.time.DateTime

class EmptyCalendarItem(
    var date: DateTime
) : BaseCalendarItem(date)
