package nl.syrorix.helper

import android.app.Activity
import android.content.Context
import java.util.Date
import nl.syrorix.extensions.toDate
import nl.syrorix.webservice.model.ArticleDetailResponse

/**
 * Adds an EVENT article to the device calendar through AppHelper.addToCalendar, with its location.
 * A missing start or end reads as now (toDate), a missing title as "-". The context is the
 * detail's activity.
 */
object CalendarContentProvider {

    fun insertCalendarEvent(context: Context, event: ArticleDetailResponse) {
        AppHelper.addToCalendar(context as Activity, event.data?.eventStart.toDate() ?: Date(),
            event.data?.eventEnd.toDate() ?: Date(), event.data?.title ?: "-", event.data?.location?.text)
    }
}
