/*
 * Binds a settings entry into a list row by writing its title and giving the row wrap-content
 * layout params; a null item leaves the row untouched.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.webservice.model.SettingsModel

class SettingsViewHolder(itemView: View) : BaseViewHolder<SettingsModel>(itemView){
    override fun fillItemView() {
        val data = item
        if(data!=null){
            itemView.findViewById<TextView>(R.id.lblListItem).text = data.title
            // Replaced on every bind, so any size or margins set on the row root in its layout
            // become wrap-content with no margins.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = params
        }
    }

}
