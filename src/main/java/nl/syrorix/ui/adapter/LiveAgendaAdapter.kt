/*
 * Lists live agenda items with no header row, so position p binds data[p] directly. Items flagged
 * isLoading get the loading layout and are not bound, and all others use the calendar row layout.
 * startLoading appends such a flagged item, and stopLoading removes the last element again.
 */
package nl.syrorix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import nl.syrorix.R
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.adapter.viewholder.CalendarViewHolder
import nl.syrorix.ui.adapter.viewholder.LoadingViewHolder
import nl.syrorix.webservice.model.ArticleResponse.Data

import org.joda.time.DateTime

class LiveAgendaAdapter(data: ArrayList<Data.Item>) : RecyclerViewAdapter<Data.Item>(data) {

    /**
     * Set by startLoading and cleared by stopLoading; stopLoading removes nothing when it is
     * false.
     */
    private var isLoading: Boolean = false


    /**
     * callback for item click
     */
    private var onItemClickListener: ((Int, View) -> Unit)? = null
    var onCalendarAddClicked: ((Data.Item, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        return when (viewType) {
            NORMAL_VIEW -> CalendarViewHolder(view)
            LOADING_VIEW -> LoadingViewHolder(view)
            else -> CalendarViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!data[position].isLoading) {
            (holder as CalendarViewHolder).sessionDate = DateTime()
            holder.fill(data[position])

            // Assigned even when null, so replacing the callback reaches rows on their next bind.
            holder.onCalendarAddClicked = onCalendarAddClicked
            onItemClickListener?.let { holder.setItemOnClickListener(it) }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Reads isLoading on the item itself, so placeholders need no separate item type.
        return data[position].run {
            when {
                isLoading -> LOADING_VIEW
                else -> NORMAL_VIEW
            }
        }
    }

    fun startLoading() {
        isLoading = true
        add(Data.Item(isLoading = true))
        notifyDataSetChanged()
    }

    fun stopLoading() {
        if (isLoading) {
            // Relies on the placeholder still being the last element of data.
            remove(data.lastIndex)
        }
        isLoading = false
    }

    fun setOnItemClickListener(onItemClicked: (Int, View) -> Unit) {
        onItemClickListener = onItemClicked
    }

    companion object {
        private var NORMAL_VIEW = R.layout.rv_calendar_default
        private var LOADING_VIEW = R.layout.rv_loading
    }
}
