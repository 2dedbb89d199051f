/*
 * Supplies week fragments from a caller-owned list to a fragment state pager and turns swipes or
 * explicit date changes into onWeekChange callbacks carrying the Monday of the relevant week. The
 * page count comes from WeekPager.NUM_OF_PAGES, not the list size, so the list must hold at least
 * that many fragments.
 */
package nl.syrorix.helper.weekview

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

class PagerAdapter(
    fm: FragmentManager,
    var fragmentList: ArrayList<WeekFragment>,
    var date : DateTime?,
    var instanceID : String = "",
    var onDateClicked: ((date: DateTime) -> Unit)? = null,
    var onDayDecorate: ((view: View, dayTextView: TextView, day: DateTime, firstDayOfTheWeek: DateTime, selected : DateTime) -> Unit)? = null,
    var onWeekChange: ((monday: DateTime, isForward: Boolean) -> Unit)? = null,
    var setCurrentPageEvent : ((position : Int) -> Unit)? = null)
    : FragmentStatePagerAdapter(fm)  {

    private var currentPage = 0
    private val TAG = "PagerAdapter"

    override fun getItemPosition(item:Any): Int {
        // Returning POSITION_NONE makes every notifyDataSetChanged call recreate all pages instead
        // of reusing existing fragments.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return WeekPager.NUM_OF_PAGES
    }

    private fun getTodaysDate(): DateTime? {
        return date
    }
    private fun getPreviousDate(): DateTime {
        // The date must be set first; a null date throws here.
        return date!!.plusDays(-7) // a week earlier
    }
    private fun getNextDate(): DateTime {
        return date!!.plusDays(7) // a week later
    }

    fun swipeBack(position: Int? = 0){
        // A null position falls back to page 0, and the fragment's currentDate must be non-null
        // whenever onWeekChange is set.
        val d = fragmentList[position ?: 0].currentDate
        // withDayOfWeek gives the ISO Monday of that week.
        onWeekChange?.let { it(d!!.withDayOfWeek(DateTimeConstants.MONDAY), false) }
    }

    fun swipeForward(position: Int? = 0){
        val d = fragmentList[position?: 0].currentDate
        // For a currentDate on a Thursday, this reports that week's Monday with isForward true.
        onWeekChange?.let { it(d!!.withDayOfWeek(DateTimeConstants.MONDAY), true) }
    }

    // Stores the date and reports the Monday of its week as a forward week change
    fun setMonthLabel(mdate: DateTime){
        // Later getPreviousDate and getNextDate calls step seven days from this stored date.
        date = mdate
        onWeekChange?.let { it(date!!.withDayOfWeek(DateTimeConstants.MONDAY), true) }
    }

}
