package nl.syrorix.helper

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.util.Date
import nl.syrorix.extensions.toDate
import nl.syrorix.webservice.model.ArticleDetailResponse

/**
 * Adds an EVENT article to the device calendar through the calendar provider's insert screen,
 * prefilled like AppHelper.addToCalendar. Begin and end are passed as epoch milliseconds; a
 * missing start or end reads as now (toDate), a missing title as "-".
 */
object CalendarContentProvider {

    fun insertCalendarEvent(context: Context, event: ArticleDetailResponse) {
        Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, (event.data?.eventStart.toDate() ?: Date()).time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (event.data?.eventEnd.toDate() ?: Date()).time)
            .putExtra(CalendarContract.Events.TITLE, event.data?.title ?: "-")
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.data?.location?.text)
            .apply {
                context.startActivity(this)
            }
    }
}
