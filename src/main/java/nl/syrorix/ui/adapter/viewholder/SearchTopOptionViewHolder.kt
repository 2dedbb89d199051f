/*
 * Drives the search results header, which holds a sort-by segmented control, three mutually
 * exclusive option buttons and a result-count label. The owner registers the sort callbacks and
 * option handling, and binding then wires the segmented control to those callbacks. The
 * optionItemSelected flag is shared between binding and option clicks, so a user's choice survives
 * later rebinds instead of snapping back to the first option.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import info.hoang8f.android.segmented.SegmentedGroup

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isVisible
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.SettingsModel

class SearchTopOptionViewHolder(itemView: View) : BaseViewHolder<SettingsModel>(itemView) {
    var isDefault: Boolean? = true
    /**
     * Stays false until an option button is clicked, and while false each bind forces the
     * checkmark back to option 0.
     */
    var optionItemSelected = false
    override fun fillItemView() {
        // The callbacks are read when the tap happens, so one still null at that moment makes the
        // tap do nothing; the position passed is always 0.
        itemView.findViewById<SegmentedGroup>(R.id.sSortBy).setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            val headerPosition = 0
            // checkedId is the RadioButton selected
            when (checkedId) {
                R.id.rbNormal -> onDateClicked?.invoke(headerPosition, itemView)
                R.id.rbRelevance -> onRelevanceClicked?.invoke(headerPosition, itemView)
            }
        }
        if (!optionItemSelected) {
            resetAllSelectedOptions(selected = 0)
        }
    }

    /**
     * Does a full bind first and then fills the count label, so a count of 12 is formatted into
     * the results-count string.
     */
    fun fillItemViewCustom(counts: Int) {
        fillItemView()
        itemView.findViewById<TextView>(R.id.searchResultinfo).text =
            App.appContext.getString(R.string.SearchHeaderCollectionViewCellResultsCount, counts)
    }

    var onRelevanceClicked: ((Int, View) -> Unit)? = null
    var onDateClicked: ((Int, View) -> Unit)? = null

    fun onSortByRelevanceClicked(onItemClicked: (Int, View) -> Unit) {
        this.onRelevanceClicked = onItemClicked
    }

    fun onSortByDateClicked(onItemClicked: (Int, View) -> Unit) {
        this.onDateClicked = onItemClicked
    }

    /**
     * Each click acts only while its own checkmark is hidden, so tapping the option already chosen
     * fires no callback; otherwise it reports index 0, 1 or 2, moves the checkmark and pins the
     * choice.
     */
    fun onOptionChanged(onOptionClicked: (Int) -> Unit) {
        itemView.findViewById<RelativeLayout>(R.id.btnOptionStandard).setOnClickListener {
            if (!itemView.findViewById<ImageView>(R.id.btnOptionStandardSelected).isVisible()) {
                onOptionClicked(0)
                resetAllSelectedOptions(selected = 0)
                optionItemSelected = true
            }
        }
        itemView.findViewById<RelativeLayout>(R.id.btnOptionAdvanced).setOnClickListener {
            if (!itemView.findViewById<ImageView>(R.id.btnOptionAdvancedSelected)
                    .isVisible()
            ) {
                onOptionClicked(1)
                resetAllSelectedOptions(selected = 1)
                optionItemSelected = true
            }
        }
        itemView.findViewById<RelativeLayout>(R.id.btnOptionSnippet).setOnClickListener {
            if (!itemView.findViewById<ImageView>(R.id.btnOptionSnippetSelected).isVisible()) {
                onOptionClicked(2)
                resetAllSelectedOptions(selected = 2)
                optionItemSelected = true
            }
        }
    }

    /**
     * All three checkmarks are hidden first so that exactly one ends up shown; an index outside 0
     * to 2 leaves none visible.
     */
    fun resetAllSelectedOptions(selected: Int) {
        itemView.findViewById<ImageView>(R.id.btnOptionStandardSelected).hide()
        itemView.findViewById<ImageView>(R.id.btnOptionAdvancedSelected).hide()
        itemView.findViewById<ImageView>(R.id.btnOptionSnippetSelected).hide()
        when (selected) {
            0 -> itemView.findViewById<ImageView>(R.id.btnOptionStandardSelected).show()
            1 -> itemView.findViewById<ImageView>(R.id.btnOptionAdvancedSelected).show()
            2 -> itemView.findViewById<ImageView>(R.id.btnOptionSnippetSelected).show()
        }
    }
}
