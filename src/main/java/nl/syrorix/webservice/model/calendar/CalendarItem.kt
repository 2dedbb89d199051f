/*
 * Wraps one article response item as a calendar row, and passes its date up as the base session
 * date.
 */
package nl.syrorix.webservice.model.calendar

import nl.syrorix.webservice.model.ArticleResponse
import org.joda.time.DateTime

class CalendarItem(
    var item: ArticleResponse.Data.Item,
    var date: DateTime? = null
) : BaseCalendarItem(date)
