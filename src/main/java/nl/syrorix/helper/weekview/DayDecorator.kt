/*
 * Declares the hook that styles one day cell of the week view.
 */
package nl.syrorix.helper.weekview

import android.view.View
import android.widget.TextView
import org.joda.time.DateTime

interface DayDecorator
{
    fun decorate(view: View, dayTextView: TextView, dateTime: DateTime, firstDayOfTheWeek: DateTime, selectedDateTime: DateTime)
}
