/*
 * Builds readable date-and-time strings for articles, opens the system calendar's insert screen,
 * and checks passwords. Both createCalendarDateString overloads follow the same path: they parse
 * start and end with toDate and format them with appLocal. They then add a start time unless it is
 * 00:00 or 23:59 and prefix " ±" for estimated times. Finally they append " - " and an end part
 * when the article is multi-day or shows an end time.
 */
package nl.syrorix.helper

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Date
import nl.syrorix.App
import nl.syrorix.App.Companion.appLocal
import nl.syrorix.R
import nl.syrorix.extensions.ServiceFormat
import nl.syrorix.extensions.toDate
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleResponse
import org.joda.time.DateTime
import kotlin.text.Regex

object AppHelper {
    /**
     * The detail variant always shows the full weekday, day and month of the start when it parses.
     * For example, a non-estimated single-day event from 09:30 to 17:00 with showEndTime true
     * yields the date, " 09:30", then " - " and endDate built as " 17:00".
     */
    fun createCalendarDateString(article: ArticleDetailResponse.Data?): String {
        val startTime = article?.eventStart?.toDate()?.run {
            SimpleDateFormat("HH:mm", appLocal).format(this)
        }
        val endTime = article?.eventEnd?.toDate()?.run {
            SimpleDateFormat("HH:mm", appLocal).format(this)
        }
        val eventStart = article?.eventStart?.toDate()?.let { SimpleDateFormat("EEEE dd MMMM", appLocal).format(it) } ?: ""
        var dateString = eventStart
        // 00:00 and 23:59 are treated as having no specific time, so only the date is shown.
        if (startTime != null && startTime != "00:00" && startTime != "23:59") {
            if(article?.isEstimatedTime == true)
                dateString += " ±"
            // When there is no date part, the time is added without a leading space.
            dateString = if (dateString.isNotEmpty()) "$dateString $startTime" else "$dateString$startTime"
        }
        var endDate = ""
        if(article?.isMultiDayEvent() == true)
            endDate = SimpleDateFormat("EEEE dd MMMM", appLocal).format(article.eventEnd?.toDate()) ?: ""
        if(article?.showEndTime() == true) {
            if(article?.isEstimatedTime == true)
                endDate += " ±"
            endDate += " $endTime"
        }
        dateString += if (endDate.isNotEmpty()) " - $endDate" else ""
        return dateString
    }

    /**
     * The list variant replaces a missing start or end with the current time in ServiceFormat,
     * which changes the article itself. toDay defaults to now, and when it is null the date part
     * is left out.
     */
    fun createCalendarDateString(article: ArticleResponse.Data.Item?, toDay: DateTime? = DateTime()): String {
        if(article?.eventEnd == null) article?.eventEnd = ServiceFormat.format(Date()) ?: ""
        if(article?.eventStart == null) article?.eventStart = ServiceFormat.format(Date()) ?: ""
        val startTime = article?.eventStart?.toDate()?.run {
            SimpleDateFormat("HH:mm", appLocal).format(this)
        }
        val endTime = article?.eventEnd?.toDate()?.run {
            SimpleDateFormat("HH:mm", appLocal).format(this)
        }
        var eventStart = ""
        toDay?.let {
            // The start date is shown only when start and end do not both fall on toDay's day, so
            // an event from 14:00 to 16:00 today shows only times.
            if(!(toDay.withTimeAtStartOfDay() == DateTime(article?.eventStart).withTimeAtStartOfDay() &&
                    toDay.withTimeAtStartOfDay() == DateTime(article?.eventEnd).withTimeAtStartOfDay()))
                        eventStart = SimpleDateFormat("dd MMM", appLocal).format(article?.eventStart?.toDate()).toUpperCase()
        }
        if (startTime != "00:00" && startTime != "23:59") {
            if(article?.isEstimatedTime == true)
                eventStart += " ±"
            eventStart = if (eventStart.isNotEmpty()) "$eventStart $startTime" else "$eventStart$startTime"
        }

        var endDate = ""
        // An end date is added only for multi-day events that are not confined to toDay.
        if(article?.isMultiDayEvent() == true && toDay != null && !(toDay.withTimeAtStartOfDay() == DateTime(article.eventStart).withTimeAtStartOfDay() &&
                    toDay.withTimeAtStartOfDay() == DateTime(article.eventEnd).withTimeAtStartOfDay()))
            endDate = SimpleDateFormat("dd MMM", appLocal).format(article.eventEnd?.toDate()).toUpperCase() ?: ""
        if(article?.showEndTime() == true) {
            if(article?.isEstimatedTime == true)
                endDate += " ±"
            endDate += " $endTime"
        }
        eventStart += if (endDate.isNotEmpty()) " - $endDate" else endDate
        // If nothing was produced, for example a start at 00:00 today with no end time, the
        // uppercased CalendarFullDay text is returned.
        if (eventStart.isEmpty()) eventStart = App.getAppContext().getString(R.string.CalendarFullDay).toUpperCase()
        return eventStart
    }

    fun addToCalendar(activity: Activity, start: Date, end: Date, title: String, location: String? = null) {
        // Begin and end are passed as epoch milliseconds from Date.time; if no app handles
        // ACTION_INSERT, startActivity throws ActivityNotFoundException.
        Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.time)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            .apply {
                activity.startActivity(this)
            }
    }

    fun isValidPassword(value: String):Boolean {
        // The lookahead requires at least one digit, and ".{6,}" requires at least six characters
        // of any kind: "abcde1" passes, while "abcdef" and "12345" fail.
        return value.matches(Regex("^(?=.*[0-9]).{6,}$"))
    }

}
