/*
 * Shared date formatters built with the app locale, extensions that parse strings into Date and
 * format Dates for display, and lookups of string and drawable resources by name. Formatters are
 * top-level vars shared by every caller. Most Date formatters return "-" for a null receiver.
 */
@file:JvmName("StringExstensionsKt")

package nl.syrorix.extensions

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import nl.syrorix.App

var timeFormat: DateFormat = SimpleDateFormat("HH:mm", App.appLocal)

var ServiceFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", App.appLocal)

var DayFormat: DateFormat = SimpleDateFormat("EEEE", App.appLocal)

var MonthFormat: DateFormat = SimpleDateFormat("MMMM yyyy", App.appLocal)

var DateMonthFormat: DateFormat = SimpleDateFormat("dd MMMM", App.appLocal)

var DateMonthFormatShort: DateFormat = SimpleDateFormat("dd MMM", App.appLocal)

var dayWithDate: DateFormat = SimpleDateFormat("EEEE dd-MM-yy", App.appLocal)

var dayWithDateShort: DateFormat = SimpleDateFormat("EEE dd-MM-yy", App.appLocal)

var dateTimeFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", App.appLocal)

var fullDateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", App.appLocal)

var FromDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", App.appLocal)


/**
 * A null or empty string returns the current time. Any passed formatter is switched to UTC and
 * keeps that zone afterward. If parsing fails, the string is retried as yyyy-MM-dd in the
 * formatter's own zone, then falls back to now.
 */
fun String?.toDate(format: DateFormat? = null) = if (this == null || this.isNullOrEmpty()) Date() else try {
    var pfmt = format
    if (pfmt == null) {
        pfmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }
    pfmt?.timeZone = TimeZone.getTimeZone("UTC")
    pfmt?.parse(this)
} catch (e: Exception) {
    try {
        FromDateFormat.parse(this)
    } catch (r: Exception) {
        Date()
    }
}

fun Date?.toTimeString() = if (this != null) timeFormat.format(this) else "-"
fun Date?.dayWithDate() = if (this != null) dayWithDate.format(this) else "-"

fun Date?.dayWithDateShort() = if (this != null) dayWithDateShort.format(this) else "-"

fun Date?.getDayFromDate() = if (this != null) DayFormat.format(this) else "-"

/**
 * Unlike its siblings, this takes a non-null receiver and has no "-" fallback.
 */
fun Date.getDateAndMonth() = DateMonthFormat.format(this)
fun Date?.getFullDateFormat() = if (this != null) fullDateFormat.format(this) else "-"
fun Date?.getDateAndMonthShort() = if (this != null) DateMonthFormatShort.format(this) else "-"

/**
 * Today with isPrintArticle false shows time only, and true shows dd-MM-yyyy. Null or any other
 * day shows date plus time.
 */
fun Date?.ifToDayNoDate(isPrintArticle: Boolean? = false) = if (this != null) (
        if (DateUtils.isToday(this.time) && isPrintArticle == false) timeFormat.format(this) else
            if (isPrintArticle == true) fullDateFormat.format(this) else dateTimeFormat.format(this)) else "-"

/**
 * Returns "" for a null name; a missing name gives id 0, whose lookup throws NotFoundException,
 * which is caught so "" is returned.
 */
fun Context.getStringByName(name: String?): String {
    val resources = resources
    if (name != null) {
        try {
            return resources.getString(resources.getIdentifier(name, "string", packageName))
        } catch (e: Resources.NotFoundException) { }
    }
    return ""
}

/**
 * Returns 0 for a null or unknown name, since getIdentifier yields 0 when nothing matches.
 */
fun Context.getDrawableByName(name: String?): Int {
    val resources = resources
    if (name != null) {
        try {
            return resources.getIdentifier(name, "drawable", packageName)
        } catch (e: Resources.NotFoundException) { }
    }
    return 0
}
