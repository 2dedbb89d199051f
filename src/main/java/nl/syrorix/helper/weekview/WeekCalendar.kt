package nl.syrorix.helper.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import nl.syrorix.R
import nl.syrorix.extensions.MonthFormat
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Weeks

/**
 * Week strip above the agenda: the month label and a pager of weeks, from the week of
 * WeekFragment.calendarStartDate onwards. A tapped day is selected and passed to the day click
 * listener; moveToDate selects a day and pages to its week.
 */
class WeekCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
{
    private var adapter: PagerAdapter? = null
    private var fragmentManager: FragmentManager? = null
    private var onDayClick: ((DateTime?) -> Unit)? = null

    init
    {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.week_calendar, this, true)
    }

    private val monthLabel: TextView = findViewById(R.id.weekMonthLabel)
    private val pager: WeekPager = findViewById(R.id.weekPager)

    /**
     * Sets the strip up; the week pages are child fragments of [fragment].
     */
    fun create(fragment: Fragment, instanceId: String)
    {
        val decorator = DefaultDayDecorator(context,
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.VersionNotSelectedBackground),
                ContextCompat.getColor(context, R.color.DarkText3),
                ContextCompat.getColor(context, R.color.DarkText3),
                ContextCompat.getColor(context, R.color.colorPrimary),
                -1f)

        fragmentManager = fragment.childFragmentManager
        adapter = PagerAdapter(fragment.childFragmentManager, arrayListOf(), WeekFragment.calendarStartDate, instanceId,
                onDateClicked = { date ->
                    select(date)
                    onDayClick?.invoke(date)
                },
                onDayDecorate = { view, dayTextView, day, firstDayOfTheWeek, selected ->
                    decorator.decorate(view, dayTextView, day, firstDayOfTheWeek, selected)
                },
                onWeekChange = { monday, _ ->
                    monthLabel.text = MonthFormat.format(monday.toDate())
                })
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener()
        {
            private var lastPosition = pager.currentItem

            override fun onPageSelected(position: Int)
            {
                if (position < lastPosition) adapter?.swipeBack(position) else adapter?.swipeForward(position)
                lastPosition = position
            }
        })
    }

    /**
     * Builds the weeks again from the week of WeekFragment.calendarStartDate.
     */
    fun updateUi()
    {
        val adapter = adapter ?: return
        val monday = WeekFragment.calendarStartDate.withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY)
        adapter.fragmentList = ArrayList((0 until WeekPager.NUM_OF_PAGES).map { WeekFragment.create(monday.plusWeeks(it)) })
        adapter.notifyDataSetChanged()
        adapter.setMonthLabel(adapter.date ?: WeekFragment.calendarStartDate)
    }

    fun setOnDayClick(onDayClick: (DateTime?) -> Unit)
    {
        this.onDayClick = onDayClick
    }

    /**
     * Selects [date] and pages to its week.
     */
    fun moveToDate(date: DateTime)
    {
        val adapter = adapter ?: return
        val monday = WeekFragment.calendarStartDate.withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY)
        // The start date moved to another week (a day passed): the weeks are built again first.
        if (adapter.fragmentList.firstOrNull()?.currentDate != monday) updateUi()

        select(date)
        val page = Weeks.weeksBetween(monday.toLocalDate(), date.withDayOfWeek(DateTimeConstants.MONDAY).toLocalDate()).weeks
        if (page in 0 until WeekPager.NUM_OF_PAGES) pager.currentItem = page
    }

    private fun select(date: DateTime)
    {
        adapter?.setMonthLabel(date)
        fragmentManager?.fragments?.filterIsInstance<WeekFragment>()?.forEach { it.updateUi() }
    }
}
