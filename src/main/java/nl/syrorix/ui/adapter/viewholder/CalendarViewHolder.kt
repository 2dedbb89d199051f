/*
 * Binds one calendar article row. fillItemView, reached through fill, sets both texts to the font
 * size stored in preferences and dims them when the item is read. It writes a date string built
 * from the item and sessionDate as the title. It also wires the add button to report the item
 * together with that title string.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.helper.AppHelper
import nl.syrorix.webservice.model.ArticleResponse

import org.joda.time.DateTime

class CalendarViewHolder(itemView: View, var workSpaceKind: String? = null) : BaseViewHolder<ArticleResponse.Data.Item>(itemView)
{
    /**
     * Defaults to the moment the holder was created; set it before fill so the title string is
     * built with the intended date.
     */
    var sessionDate: DateTime? = DateTime()

    var onCalendarAddClicked: ((ArticleResponse.Data.Item, String)->Unit)? = null

    override fun fillItemView()
    {
        fillView()
    }

    fun fillView()
    {
        itemView.findViewById<TextView>(R.id.tvTitle).textSize = App.appContext.preferenceManager.fontSize
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).textSize = App.appContext.preferenceManager.fontSize

        // only an explicit "not read" state is shown at full opacity
        val isReaded = item?.isReaded != false
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).alpha = if (isReaded) 0.5f else 1f
        itemView.findViewById<TextView>(R.id.tvTitle).alpha = if (isReaded) 0.5f else 1f
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).show()
        itemView.findViewById<TextView>(R.id.tvTitle).text = AppHelper.createCalendarDateString(item,sessionDate)
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).text = item?.title

        itemView.findViewById<ImageView>(R.id.btnAddToCalendar).setOnClickListener {
            item?.let { item ->
                onCalendarAddClicked?.invoke(item,itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
            }
        }
    }
}
