/*
 * Styles a week-view day cell. Days in a later month than the week's first day turn grey, the
 * selected day gets a tinted outline circle, the calendar start date gets a tinted solid circle,
 * and earlier days fade. A textSize of -1 keeps the view's current size.
 */
package nl.syrorix.helper.weekview

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.syrorix.R
import org.joda.time.DateTime

class DefaultDayDecorator(var context: Context, var selectedDateColor: Int, var todayDateColor: Int, var todayDateTextColor: Int, var textColor: Int, var selectedTextColor: Int, var textSize: Float) : DayDecorator
{
    override fun decorate(view: View, dayTextView: TextView, dateTime: DateTime, firstDayOfTheWeek: DateTime, selectedDateTime: DateTime)
    {
        val highlightedCircle = ContextCompat.getDrawable(context, R.drawable.w_holo_circle)
        val todayCircle = ContextCompat.getDrawable(context, R.drawable.w_solid_circle)

        // Both drawables are fetched and tinted on each call; !! throws if either resource cannot
        // be loaded.
        highlightedCircle!!.setColorFilter(selectedDateColor, PorterDuff.Mode.SRC_ATOP)
        todayCircle!!.setColorFilter(todayDateColor, PorterDuff.Mode.SRC_ATOP)

        // Month alone fails across a year boundary: with the first day in month 12 and the date in
        // month 1 of the next year, 12 < 1 is false but the year test is true, so the day is grey.
        val nextMonth = firstDayOfTheWeek.monthOfYear < dateTime.monthOfYear || firstDayOfTheWeek.year < dateTime.year
        if (nextMonth)
            dayTextView.setTextColor(Color.GRAY)

        val calendarStartDate = WeekFragment.calendarStartDate

        if (selectedDateTime.toLocalDate() == dateTime.toLocalDate())
        {
            // A selected day that is also the calendar start date is styled by the branches
            // further down instead.
            if (selectedDateTime.toLocalDate() != calendarStartDate.toLocalDate())
            {
                dayTextView.background = highlightedCircle
                dayTextView.setTextColor(selectedTextColor)
            }
        }
        else
        {
            // Unselected days take textColor, or stay grey past the month.
            dayTextView.background = null
            dayTextView.setTextColor(if (nextMonth) Color.GRAY else textColor)
        }

        if (dateTime.toLocalDate() == calendarStartDate.toLocalDate() && selectedDateTime.toLocalDate() != dateTime.toLocalDate())
        {
            dayTextView.background = todayCircle
            dayTextView.setTextColor(textColor)
        }
        else if (dateTime.toLocalDate() == calendarStartDate.toLocalDate() && selectedDateTime.toLocalDate() == dateTime.toLocalDate())
        {
            dayTextView.background = highlightedCircle
            dayTextView.setTextColor(selectedTextColor)
        }
        else if(dateTime.toLocalDate() < calendarStartDate.toLocalDate())
        {
            // Days before the calendar start date are faded to 20 percent opacity.
            dayTextView.alpha = .2f
        }

        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (textSize != -1.0f) textSize else dayTextView.textSize)
    }
}
