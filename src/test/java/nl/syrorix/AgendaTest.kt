/*
 * Robolectric tests that drive the app's agenda tab against the stub server and check what the
 * cal-politiek column shows. Each test calls openAgenda, which logs in through AppRunner, taps the
 * agenda tab, waits for the column and stores the main activity in main. The helpers below read
 * the column's adapter rows (day headers, events, empty and loading rows) or the views Robolectric
 * has laid out. The default time zone is shared state: before each test it is set to
 * Europe/Amsterdam, for the JVM, for Joda and for the app's shared date formats, and after each
 * test the host's zones come back.
 */
package nl.syrorix

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.syrorix.extensions.DateMonthFormat
import nl.syrorix.extensions.DateMonthFormatShort
import nl.syrorix.extensions.DayFormat
import nl.syrorix.extensions.FromDateFormat
import nl.syrorix.extensions.MonthFormat
import nl.syrorix.extensions.ServiceFormat
import nl.syrorix.extensions.dateTimeFormat
import nl.syrorix.extensions.dayWithDate
import nl.syrorix.extensions.dayWithDateShort
import nl.syrorix.extensions.fullDateFormat
import nl.syrorix.extensions.timeFormat
import nl.syrorix.extensions.toDate
import nl.syrorix.helper.weekview.WeekFragment
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.activity.settings.NewsOptionActivity
import nl.syrorix.ui.fragment.calendar.CalendarFragment
import nl.syrorix.ui.fragment.calendar.CalendarMasterFragment
import nl.syrorix.webservice.model.WorkSpaceResponse
import nl.syrorix.webservice.model.calendar.BaseCalendarItem
import nl.syrorix.webservice.model.calendar.CalendarItem
import nl.syrorix.webservice.model.calendar.DateCalendarItem
import nl.syrorix.webservice.model.calendar.EmptyCalendarItem
import nl.syrorix.webservice.model.calendar.LoadingCalendarItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The agenda tab (J25) on anna's agenda workspaces; the column under test is cal-politiek. */
@RunWith(RobolectricTestRunner::class)
class AgendaTest {

    /**
     * Runs once for the class, before any test, so that every login can reach the stub server.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    // The app is made for Dutch devices: it places events on days with the device's offset from
    // UTC, so the tests run in that zone.
    private val hostZone = TimeZone.getDefault()
    private val hostJodaZone = DateTimeZone.getDefault()

    /**
     * A test may call deviceZone again after this, before openAgenda, to start the app in another
     * zone.
     */
    @Before
    fun dutchDevice() = deviceZone(TimeZone.getTimeZone("Europe/Amsterdam"))

    @After
    fun hostZone() {
        deviceZone(hostZone)
        // This replaces the Joda zone that deviceZone derived from hostZone, so Joda ends as it
        // was even where its default differed from the JVM's.
        DateTimeZone.setDefault(hostJodaZone)
    }

    /** Puts the device in [zone] as if the app had started there: its shared date formats took the zone when made. */
    private fun deviceZone(zone: TimeZone) {
        // Changing the defaults does not change formats that already exist, so each listed format
        // is given the zone itself. Formats not in the list keep the zone they had.
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
        listOf(timeFormat, ServiceFormat, DayFormat, MonthFormat, DateMonthFormat, DateMonthFormatShort, dayWithDate,
            dayWithDateShort, dateTimeFormat, fullDateFormat, FromDateFormat).forEach { it.timeZone = zone }
    }

    /**
     * Only openAgenda sets this, so a test reads main only after openAgenda.
     */
    private lateinit var main: AppMainActivity

    /** Logs anna in, taps the agenda tab and waits for its first column (cal-politiek) to load. */
    private fun openAgenda(): CalendarFragment {
        main = AppRunner.logIn()
        // The tab is found by its title text, not by its position.
        val tabs = main.supportFragmentManager.findFragmentById(R.id.bottomMenu)!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView!!.findViewById<TextView>(R.id.tvTitle).text == main.getString(R.string.TabControllerTab2Title) }
            .view.performClick()
        // The probe stays null until there is a cal-politiek column holding at least one event
        // row, so a column that shows only headers or a loading row is not yet taken.
        val column = AppRunner.waitFor("the agenda column") {
            (main.calendarFragment as CalendarMasterFragment?)?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<CalendarFragment>()?.firstOrNull { it.workSpaceItem?.resourceId == "cal-politiek" && rows(it).any { r -> r is CalendarItem } }
        }
        AppRunner.idle(300)
        // the main screen asks for the notification permission first
        while (shadowOf(main).nextStartedActivity != null) Unit
        return column
    }

    /**
     * Gives an empty list while the adapter or its data is null, so the helpers below return empty
     * results instead of failing.
     */
    private fun rows(column: CalendarFragment): List<BaseCalendarItem> = column.recyclerViewAdapter?.data.orEmpty()
    private fun days(column: CalendarFragment) = rows(column).filterIsInstance<DateCalendarItem>().map { it.date!!.toLocalDate() }
    /**
     * Ids are in row order; an event shown on several days appears once per day.
     */
    private fun events(column: CalendarFragment) = rows(column).filterIsInstance<CalendarItem>().map { it.item.id }
    private fun list(column: CalendarFragment) = column.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Gives -1 when no row is visible.
     */
    private fun firstShown(column: CalendarFragment) = (list(column).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /** The day header each row falls under. */
    private fun dayOf(column: CalendarFragment, row: Int) =
        (rows(column).subList(0, row + 1).last { it is DateCalendarItem } as DateCalendarItem).date!!.toLocalDate()

    /**
     * Depth first, in child order: a row made of a layout holding two TextViews gives their two
     * texts in that order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowView(column: CalendarFragment, row: Int): View {
        // The scroll only takes effect once the main looper runs, and the holder is bound only
        // then; the !! fails the test if the row still has no view.
        list(column).scrollToPosition(row)
        AppRunner.idle(200)
        return list(column).findViewHolderForAdapterPosition(row)!!.itemView
    }

    /** Waits until [actual] gives [expected]; fails with the last value seen. */
    private fun <T> await(what: String, expected: T, actual: () -> T) {
        val end = System.currentTimeMillis() + 20000
        // The value is read once before the loop, so a value that is already right costs no
        // idling.
        var last = actual()
        while (last != expected && System.currentTimeMillis() < end) {
            AppRunner.idle(100)
            last = actual()
        }
        // On a timeout the assertion reports the last value read, not the first.
        assertEquals(what, expected, last)
    }

    /** Robolectric lays views out but does not draw them: draws [view] once, as the screen would. */
    private fun draw(view: View) {
        // The bitmap takes the view's size, so the view must already be laid out with a width and
        // height above zero.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        AppRunner.idle(300)
    }

    /** Pages the week strip [weeks] weeks on and taps day [day] (0 is Monday) of that week; returns its date. */
    private fun tapWeekDay(column: CalendarFragment, weeks: Int, day: Int): LocalDate {
        // Setting currentItem moves the pager without a swipe gesture.
        column.requireView().findViewById<ViewPager>(R.id.weekPager).currentItem = weeks
        AppRunner.idle(300)
        // If today is a Wednesday, the 10th, then its Monday is the 8th, and with weeks = 1 this
        // gives the 15th.
        val monday = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(1).plusWeeks(weeks)
        // The pager holds more than one WeekFragment at a time, so the page is picked by its date
        // and not by its position.
        val week = column.childFragmentManager.fragments.filterIsInstance<WeekFragment>().first { it.currentDate?.toLocalDate() == monday.toLocalDate() }
        (week.requireView() as ViewGroup).getChildAt(day).performClick()
        return monday.plusDays(day).toLocalDate()
    }

    /**
     * True for an empty or one-day list. For example, the 1st, 2nd and 4th give false, and so does
     * a day listed twice.
     */
    private fun consecutive(days: List<LocalDate>) = days.zipWithNext().all { (a, b) -> b == a.plusDays(1) }

    @Test
    fun theAgendaTabListsTheWorkspacesAndAColumnsEventsByDay() {
        val column = openAgenda()

        val drawer = (main.calendarFragment as CalendarMasterFragment).requireView().findViewById<ExpandableListView>(R.id.lvExp).expandableListAdapter
        // The drawer's groups and the first group's columns are compared in order.
        assertEquals(listOf("Mijn agenda", "Redactieagenda"), (0 until drawer.groupCount).map { (drawer.getGroup(it) as WorkSpaceResponse.Data).title })
        assertEquals(listOf("Politieke agenda", "Sportagenda", "Sportevenementen"),
            (0 until drawer.getChildrenCount(0)).map { (drawer.getChild(0, it) as WorkSpaceResponse.Data.WorkspaceItem).title })

        // 30 days from today, each with its header
        assertEquals(30, days(column).size)
        // Today in the device zone; @Before made it Amsterdam.
        assertEquals(LocalDate.now(), days(column).first())
        assertTrue(consecutive(days(column)))
        // The first row is today's header: the full Dutch weekday name, then the date as dd-MM-yy.
        assertEquals(listOf(SimpleDateFormat("EEEE dd-MM-yy", Locale("nl", "NL")).format(Date())), texts(rowView(column, 0)))
        // an event sits under the day it starts
        rows(column).forEachIndexed { i, row ->
            if (row is CalendarItem && row.item.fakeEventStart == null)
                // Only rows with no fakeEventStart are checked; each is compared, by its own
                // eventStart in the default zone, with the header above it.
                assertEquals(row.item.id, LocalDate(row.item.eventStart.toDate()), dayOf(column, i))
        }
        // the three-day summit shows on each of its days
        val summit = rows(column).indices.filter { (rows(column)[it] as? CalendarItem)?.item?.id == "704" }.map { dayOf(column, it) }
        // Three different days. Because consecutive fails on a repeated day, the next check also
        // proves the summit shows once per day.
        assertEquals(3, summit.distinct().size)
        assertTrue(consecutive(summit))
        // a day without events shows the empty row
        val empty = rows(column).indexOfFirst { it is EmptyCalendarItem }
        // The empty row follows straight after its own day header.
        assertTrue(rows(column)[empty - 1] is DateCalendarItem)
        assertEquals(listOf(main.getString(R.string.rows_calendar_empty_day)), texts(rowView(column, empty)))
    }

    @Test
    fun onADeviceAtUtcEachEventSitsUnderTheDayItStarts() {
        // Set after the Amsterdam zone of @Before and before the app starts, so both the app and
        // the LocalDate conversion below use UTC.
        deviceZone(TimeZone.getTimeZone("UTC"))
        val column = openAgenda()
        rows(column).forEachIndexed { i, row ->
            if (row is CalendarItem && row.item.fakeEventStart == null)
                assertEquals(row.item.id, LocalDate(row.item.eventStart.toDate()), dayOf(column, i))
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNext30Days() {
        val column = openAgenda()
        // Event 708 lies beyond the first 30 days.
        assertFalse("708" in events(column))

        list(column).scrollToPosition(rows(column).size - 1)

        // 30 loaded days plus 30 more; takeIf keeps the probe null until the count is exactly 60.
        AppRunner.waitFor("the next 30 days") { days(column).size.takeIf { it == 60 } }
        assertTrue(consecutive(days(column)))
        assertTrue("708" in events(column))
    }

    // J25: the next page's answer arrives while the main thread is busy; until the main thread
    // takes it, the list keeps the rows it was told of (else: "Inconsistency detected").
    @Test
    fun aPageAnsweredWhileTheMainThreadIsBusyKeepsTheListConsistent() {
        val column = openAgenda()
        val list = list(column)
        // The news manager's article count for the column; the loop below watches it grow to see
        // that the answer has arrived.
        val cached = App.appContext.newsManager.getWorkSpaceArticles("cal-politiek").size
        // the finger pulls the list to its end, which asks for the next page; the list lays out
        // its loading row below the last day before the answer can come back
        list.scrollBy(0, 1000000)
        // The scroll has already added the loading row as the last row.
        assertTrue(rows(column).last() is LoadingCalendarItem)
        // Measure and layout are done by hand, so the list takes in its loading row without the
        // main looper running.
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // the main looper is held while the answer comes in
        val end = System.currentTimeMillis() + 20000
        // Thread.sleep is used instead of AppRunner.idle so that the main looper stays held while
        // a worker thread takes in the answer.
        while (App.appContext.newsManager.getWorkSpaceArticles("cal-politiek").size == cached && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(500)
        // and the finger goes on, down to the loading row
        list.scrollBy(0, 1000)
        // waitFor runs the main looper, which finally hands the answer to the list.
        AppRunner.waitFor("the next 30 days") { days(column).size.takeIf { it == 60 } }
        assertTrue(consecutive(days(column)))
    }

    @Test
    fun pullingTheListDownLoadsItAgain() {
        val column = openAgenda()
        list(column).scrollToPosition(rows(column).size - 1)
        // The list is first grown to 60 days, so that the refresh below can be seen to bring it
        // back to 30.
        AppRunner.waitFor("the next 30 days") { days(column).size.takeIf { it == 60 } }
        list(column).scrollToPosition(0)
        AppRunner.idle(300)

        // a finger drags the top of the list down and lets go
        val swipe = column.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        val x = swipe.width / 2f
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y 10, makes 20 moves of 40 pixels each down to y 810, and is
        // lifted there, an 800 pixel drag.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10f + i * 40f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 810f, 0))
        assertTrue(swipe.isRefreshing)
        // the layout tells the list when its spinner has slid into place; Robolectric runs no view
        // animations, so the spinner's animation is ended as the framework would end it
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it.animation != null }
        // getMethod finds only public methods; the spinner's onAnimationEnd is called through
        // reflection.
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)

        // The refresh drops the 60 days loaded earlier and loads 30 from today.
        await("the days shown after the refresh", 30) { days(column).size }
        assertFalse(swipe.isRefreshing)
        assertEquals(LocalDate.now(), days(column).first())
    }

    @Test
    fun theWeekStripShowsTheWeekAndFollowsTheList() {
        val column = openAgenda()
        val strip = column.requireView().findViewById<View>(R.id.topWeekView)
        val pager = strip.findViewById<ViewPager>(R.id.weekPager)
        val monday = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(1)
        // Page 0 is the week holding today.
        assertEquals(0, pager.currentItem)
        assertEquals(MonthFormat.format(monday.toDate()), strip.findViewById<TextView>(R.id.weekMonthLabel).text)
        val week = column.childFragmentManager.fragments.filterIsInstance<WeekFragment>().first { it.currentDate?.toLocalDate() == monday.toLocalDate() }
        // The week view's texts are taken in order, and every second one, from index 1, must be
        // the day numbers from Monday to Sunday.
        assertEquals((0..6).map { monday.plusDays(it).dayOfMonth.toString() }, texts(week.requireView()).filterIndexed { i, _ -> i % 2 == 1 })

        // the list is scrolled to the day three weeks ahead; Robolectric does not draw by itself,
        // and the pinned date header is found while the list draws
        val later = LocalDate.now().plusDays(21)
        list(column).scrollToPosition(rows(column).indexOfFirst { it is DateCalendarItem && it.date!!.toLocalDate() == later })
        AppRunner.idle(300)
        draw(list(column))

        assertEquals(3, pager.currentItem)
        // The label follows the Monday of the shown week, not the day scrolled to.
        assertEquals(MonthFormat.format(later.toDateTimeAtStartOfDay().withDayOfWeek(1).toDate()), strip.findViewById<TextView>(R.id.weekMonthLabel).text)
    }

    @Test
    fun tappingADayInTheWeekStripJumpsTheListToIt() {
        val column = openAgenda()
        // One week on, day 2: the Wednesday of next week.
        val day = tapWeekDay(column, 1, 2)
        AppRunner.idle(300)

        // The tapped day's header must be the first visible row.
        val shown = rows(column)[firstShown(column)]
        assertEquals(day, (shown as DateCalendarItem).date!!.toLocalDate())
    }

    @Test
    fun aTappedDayNotLoadedYetIsLoadedAndShown() {
        val column = openAgenda()
        // Thursday of the sixth week on. Even when today is a Sunday that is 39 days ahead, past
        // the 30 days loaded, so it must be fetched first.
        val day = tapWeekDay(column, 6, 3)
        AppRunner.waitFor("the list at $day") {
            (rows(column).getOrNull(firstShown(column)) as? DateCalendarItem)?.date?.toLocalDate()?.takeIf { it == day }
        }
    }

    @Test
    fun the24HourButtonShowsOnlyEventsChangedInTheLastDay() {
        val column = openAgenda()
        // More than one event, so the filter must visibly shrink the list.
        assertTrue(events(column).size > 1)

        column.requireView().findViewById<CheckBox>(R.id.btn24Hours).performClick()

        await("the events changed in the last day", setOf("701")) { events(column).toSet() }
        // The filter keeps all 30 day headers and hides only events.
        assertEquals(30, days(column).size)
    }

    @Test
    fun searchInAColumnListsTheHitsAndCancelBringsTheDaysBack() {
        val column = openAgenda()
        val view = column.requireView()

        view.findViewById<View>(R.id.btnSearch).performClick()
        // Search hides the week strip and shows the search field in its place.
        assertTrue(view.findViewById<View>(R.id.searchView).isShown)
        assertFalse(view.findViewById<View>(R.id.topWeekView).isShown)
        val field = view.findViewById<EditText>(R.id.etSearch)
        field.setText("begroting")
        // Enter is sent as a key down followed by a key up.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))

        AppRunner.waitFor("the hits") { events(column).takeIf { it.toSet() == setOf("701", "708", "709") } }
        // Search hits are listed without day headers.
        assertTrue(days(column).isEmpty())
        assertTrue(texts(rowView(column, 0)).contains("Debat over de begroting"))

        view.findViewById<View>(R.id.btnSearchCancel).performClick()
        // Cancel goes back to the 30 days of the normal list.
        AppRunner.waitFor("the days again") { days(column).size.takeIf { it == 30 } }
        assertTrue(view.findViewById<View>(R.id.topWeekView).isShown)
        assertFalse(view.findViewById<View>(R.id.searchView).isShown)
    }

    @Test
    fun theAddButtonAsksThenAddsTheEventToTheDeviceCalendar() {
        val column = openAgenda()
        // The first event row, whichever day it falls on.
        val row = rows(column).indexOfFirst { it is CalendarItem }
        val event = (rows(column)[row] as CalendarItem).item

        rowView(column, row).findViewById<View>(R.id.btnAddToCalendar).performClick()
        val dialog = AppRunner.waitFor("the question") { ShadowAlertDialog.getLatestAlertDialog() }
        // The question names the event's title.
        assertTrue(shadowOf(dialog).message.toString().contains(event.title!!))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The event is inserted only after the positive button is tapped.
        val insert = AppRunner.nextStarted(main)
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals(event.title, insert.getStringExtra(CalendarContract.Events.TITLE))
        // Both times are epoch milliseconds from the same toDate parsing of the event's start and
        // end.
        assertEquals(event.eventStart.toDate()!!.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(event.eventEnd.toDate()!!.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun aRowOpensItsEventInTheDetail() {
        val column = openAgenda()
        val row = rows(column).indexOfFirst { it is CalendarItem }
        val title = (rows(column)[row] as CalendarItem).item.title!!

        rowView(column, row).performClick()

        // AppRunner.open builds the activity the row click started.
        val detail = AppRunner.open(main)
        assertTrue(detail is ArticleDetailActivity)
        // The detail loads its content after it starts, so the test waits for the title.
        AppRunner.waitFor("the event's title") { texts(detail.window.decorView).takeIf { title in it } }
    }

    @Test
    fun theOptionsButtonOpensTheColumnOptions() {
        val column = openAgenda()

        column.requireView().findViewById<View>(R.id.btnOptions).performClick()

        val options = AppRunner.nextStarted(main)
        assertEquals(NewsOptionActivity::class.java.name, options.component?.className)
        // The options screen is told that it is for a calendar column and which column it is.
        assertTrue(options.getBooleanExtra("IS_CALENDAR", false))
        assertEquals("cal-politiek", options.getStringExtra("WORK_SPACE_ITEM_ID"))
    }
}
