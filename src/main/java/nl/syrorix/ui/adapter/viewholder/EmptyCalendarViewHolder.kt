/*
 * Holds a row with no data-driven content; filling it only stores the item and changes no views.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View

import nl.syrorix.webservice.model.calendar.DateCalendarItem

class EmptyCalendarViewHolder(itemView: View) : BaseViewHolder<DateCalendarItem>(itemView)
{
    override fun fillItemView()
    {
        fillView()
    }

    fun fillView()
    {

    }
}
