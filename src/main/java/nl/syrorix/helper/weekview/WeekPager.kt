package nl.syrorix.helper.weekview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import nl.syrorix.Globals

/**
 * The pager of the week strip: one WeekFragment page per week, starting at the week of
 * WeekFragment.calendarStartDate.
 */
class WeekPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
{
    companion object
    {
        const val NUM_OF_PAGES = Globals.CALENDAR_NUMBER_OF_WEEKS_TO_SHOW
    }
}
