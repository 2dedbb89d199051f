package nl.syrorix.helper.weekview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.helper.ScreenHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * One page of the week strip: the seven days (Monday to Sunday) of the week of currentDate. The
 * click and decorate callbacks and the selected date come from the pager's PagerAdapter.
 */
class WeekFragment : Fragment()
{
    /**
     * The Monday of the week this page shows; also kept in the arguments for a restored page.
     */
    var currentDate: DateTime? = null

    private val days = arrayListOf<Pair<View, TextView>>()
    private var adapter: PagerAdapter? = null

    companion object
    {
        /**
         * The first day of the agenda (today): it gets the today circle and earlier days are faded.
         */
        var calendarStartDate: DateTime = DateTime.now()

        private const val CURRENT_DATE = "CURRENT_DATE"

        fun create(monday: DateTime) = WeekFragment().apply {
            currentDate = monday
            arguments = Bundle().apply { putSerializable(CURRENT_DATE, monday) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        if (currentDate == null) currentDate = arguments?.getSerializable(CURRENT_DATE) as DateTime?
        adapter = (container as? ViewPager)?.adapter as? PagerAdapter

        val context = inflater.context
        val week = LinearLayout(context)
        days.clear()
        val monday = (currentDate ?: calendarStartDate).withDayOfWeek(DateTimeConstants.MONDAY)
        for (i in 0..6)
        {
            val day = monday.plusDays(i)
            val cell = LinearLayout(context)
            cell.orientation = LinearLayout.VERTICAL
            cell.gravity = Gravity.CENTER_HORIZONTAL

            val dayName = TextView(context)
            dayName.text = day.dayOfWeek().getAsShortText(App.appLocal)
            dayName.setTextColor(ContextCompat.getColor(context, R.color.DarkText3))
            dayName.textSize = 12f
            cell.addView(dayName)

            val size = ScreenHelper.convertDpToPx(context, 32)
            val dayNumber = TextView(context)
            dayNumber.text = day.dayOfMonth.toString()
            dayNumber.gravity = Gravity.CENTER
            cell.addView(dayNumber, LinearLayout.LayoutParams(size, size))

            cell.setOnClickListener { adapter?.onDateClicked?.invoke(day) }
            week.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            days.add(Pair(cell, dayNumber))
        }
        updateUi()
        return week
    }

    /**
     * Decorates the days again, for instance after another day was selected.
     */
    fun updateUi()
    {
        val monday = (currentDate ?: return).withDayOfWeek(DateTimeConstants.MONDAY)
        days.forEachIndexed { i, (cell, dayNumber) ->
            adapter?.onDayDecorate?.invoke(cell, dayNumber, monday.plusDays(i), monday, adapter?.date ?: calendarStartDate)
        }
    }
}
