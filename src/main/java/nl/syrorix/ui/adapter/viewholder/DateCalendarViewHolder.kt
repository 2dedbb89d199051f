/*
 * Binds a date header row: fill stores the item and fillView writes its date into the title. A
 * null item or date passes null to the formatter.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.extensions.dayWithDate
import nl.syrorix.webservice.model.calendar.DateCalendarItem

class DateCalendarViewHolder(itemView: View,var workSpaceKind: String? = null) : BaseViewHolder<DateCalendarItem>(itemView)
{
    override fun fillItemView()
    {
        fillView()
    }

    fun fillView()
    {
        // The title shows only the item's date, formatted by dayWithDate.
        itemView.findViewById<TextView>(R.id.tvTitle).text = dayWithDate.format(item?.date?.toDate())
    }
}
