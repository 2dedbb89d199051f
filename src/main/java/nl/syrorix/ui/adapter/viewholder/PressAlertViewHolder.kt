/*
 * Binds one source's title and its email and push toggles, and writes each toggle change straight
 * back into the bound item.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.webservice.model.SourceResponse

class PressAlertViewHolder(itemView: View) : BaseViewHolder<SourceResponse.Data>(itemView)
{
    override fun fillItemView()
    {
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.title
        // A null item or null flag shows the box unchecked.
        itemView.findViewById<CheckBox>(R.id.cbEmail).isChecked = item?.emailIsOn ?: false
        itemView.findViewById<CheckBox>(R.id.cbPush).isChecked = item?.pushIsOn ?: false

        itemView.findViewById<CheckBox>(R.id.cbEmail).setOnCheckedChangeListener { _, isChecked ->
            item?.apply {
                emailIsOn = isChecked
            }
        }
        itemView.findViewById<CheckBox>(R.id.cbPush).setOnCheckedChangeListener { _, isChecked ->
            item?.apply {
                pushIsOn = isChecked
            }
        }
    }
}
