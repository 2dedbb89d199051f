/*
 * Shows calendar entries from a mixed list of BaseCalendarItem subtypes and chooses each row's
 * layout by the item's runtime class: loading, date and empty items each get their own layout, and
 * anything else is treated as a calendar entry. It also acts as the sticky-header handler, handing
 * its list to the sticky headers library. Only calendar and date items are bound; empty and
 * loading rows keep their inflated layout as is. startLoading appends a loading item, and
 * stopLoading takes the last element off again.
 */
package nl.syrorix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

import java.util.ArrayList

import nl.syrorix.R
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.adapter.viewholder.BaseViewHolder
import nl.syrorix.ui.adapter.viewholder.CalendarViewHolder
import nl.syrorix.ui.adapter.viewholder.DateCalendarViewHolder
import nl.syrorix.ui.adapter.viewholder.EmptyCalendarViewHolder
import nl.syrorix.ui.adapter.viewholder.LoadingViewHolder
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.calendar.BaseCalendarItem
import nl.syrorix.webservice.model.calendar.CalendarItem
import nl.syrorix.webservice.model.calendar.DateCalendarItem
import nl.syrorix.webservice.model.calendar.EmptyCalendarItem
import nl.syrorix.webservice.model.calendar.LoadingCalendarItem

class CalendarAdapter(data: ArrayList<BaseCalendarItem>) : RecyclerViewAdapter<BaseCalendarItem>(data), StickyHeaderHandler {

    /**
     * The header library reads from the same list that the adapter binds from.
     */
    override fun getAdapterData(): List<*> {
        return data
    }

    private var isLoading: Boolean = false


    /**
     * callback for item click
     */
    private var onItemClickListener: ((Int, View) -> Unit)? = null
    var onCalendarAddClicked: ((ArticleResponse.Data.Item, String) -> Unit)? = null

    /**
     * When true, calendar rows get a session date 20 days before the item's dateSession.
     */
    var isSearch = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        return when (viewType) {
            NORMAL_VIEW -> CalendarViewHolder(view)
            DATE_VIEW -> DateCalendarViewHolder(view)
            EMPTY_VIEW -> EmptyCalendarViewHolder(view)
            LOADING_VIEW -> LoadingViewHolder(view)
            else -> CalendarViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the item's class rather than on the holder type; getItemViewType gives
        // CalendarItem the NORMAL_VIEW layout, which is what makes the CalendarViewHolder cast
        // hold.
        when (data[position] is CalendarItem) {
            true -> {
                (holder as CalendarViewHolder).apply {
                    // Example: with isSearch set, a dateSession on day 30 gives day 10; without it
                    // the date is kept, and a null dateSession yields null.
                    sessionDate = data[position].dateSession?.minusDays(if (isSearch) 20 else 0)

                }
                holder.fill((data[position] as CalendarItem).item)

                // Assigned even when null, so clearing the adapter's callback clears it on rows
                // bound afterwards.
                holder.onCalendarAddClicked = onCalendarAddClicked
                onItemClickListener?.let { holder.setItemOnClickListener(it) }
            }
            false -> {
                // EmptyCalendarItem and LoadingCalendarItem fall through this branch and are not
                // bound.
                if (data[position] is DateCalendarItem) {
                    (holder as BaseViewHolder<DateCalendarItem>).fill(data[position] as DateCalendarItem)
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The else branch covers CalendarItem and any other BaseCalendarItem subtype.
        return when (data[position]) {
            is LoadingCalendarItem -> LOADING_VIEW
            is DateCalendarItem -> DATE_VIEW
            is EmptyCalendarItem -> EMPTY_VIEW
            else -> NORMAL_VIEW

        }
    }

    fun startLoading() {
        isLoading = true
        add(LoadingCalendarItem())
        notifyDataSetChanged()
    }

    fun stopLoading(doNotNotify: Boolean = false) {
        if (isLoading) {
            // The flag only chooses removeSimple over remove; both get the last index, where
            // startLoading's item is expected to be.
            if (doNotNotify) removeSimple(data.lastIndex) else remove(data.lastIndex)
        }
        isLoading = false
    }

    fun setOnItemClickListener(onItemClicked: (Int, View) -> Unit) {
        onItemClickListener = onItemClicked
    }

    companion object {
        private var NORMAL_VIEW = R.layout.rv_calendar_default
        private var DATE_VIEW = R.layout.rv_calendar_date
        private var EMPTY_VIEW = R.layout.rv_calendar_empty
        private var LOADING_VIEW = R.layout.rv_loading
    }
}
