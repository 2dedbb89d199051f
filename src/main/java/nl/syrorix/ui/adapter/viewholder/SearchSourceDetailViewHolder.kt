/*
 * Binds a source row with its title and a marker image, passing the item's selected flag to show
 * and using false when the flag is missing.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.SourceResponse

class SearchSourceDetailViewHolder(itemView: View) : BaseViewHolder<SourceResponse.Data>(itemView)
{
    override fun fillItemView()
    {
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.title
        itemView.findViewById<ImageView>(R.id.ivSelected).show(item?.selected ?: false)
    }
}
