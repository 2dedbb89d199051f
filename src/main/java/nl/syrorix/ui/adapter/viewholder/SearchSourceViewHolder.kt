/*
 * Binds a bundle row with its title and a count of selected items over total items, for example "
 * 3 / 10". A null item or count prints as null.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.webservice.model.SourceResponse

class SearchSourceViewHolder(itemView: View) : BaseViewHolder<SourceResponse.Data>(itemView)
{
    override fun fillItemView()
    {
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.bundleTitle
        itemView.findViewById<TextView>(R.id.tvCounts).text = " ${item?.numOfSelectedBundleItems} / ${item?.numOfBundleItems}"
    }
}
