/*
 * Calendar row that only carries a date, which it also passes to the base class, and is marked as
 * a sticky header.
 */
package nl.syrorix.webservice.model.calendar

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import org.joda.time.DateTime

class DateCalendarItem(
    var date: DateTime
) : BaseCalendarItem(date), StickyHeader
