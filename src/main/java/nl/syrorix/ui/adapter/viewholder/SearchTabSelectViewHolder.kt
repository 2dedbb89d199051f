/*
 * Fills one workspace row with the entry's title and shows the check image only when the entry is
 * selected.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.WorkSpaceResponse

class SearchTabSelectViewHolder(itemView: View) : BaseViewHolder<WorkSpaceResponse.Data>(itemView) {

    override fun fillItemView() {
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.title
        // A null item or null flag counts as not selected.
        itemView.findViewById<ImageView>(R.id.ivSelected)
            .show(item?.selected ?: false)
    }

}
