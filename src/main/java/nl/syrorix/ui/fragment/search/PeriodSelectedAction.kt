/*
 * Handles a pick from the period selector by showing the custom date block only for the
 * select-a-period entry, then storing the chosen index and showing its label.
 */
package nl.syrorix.ui.fragment.search

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import nl.syrorix.R
import nl.syrorix.extensions.show

internal class PeriodSelectedAction(private val listener: PeriodSelectorClickListener) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, i: Int) {
        fun llSelectPeriod() = listener.fragment.requireView().findViewById<LinearLayout>(R.id.llSelectPeriod)

        // The match is by text against the string resource, so periodList must contain that exact
        // string or the date block never appears.
        llSelectPeriod().show(listener.periodList[i] == listener.fragment.getString(R.string.SearchControllerSwitchAdvancedSearchSelectDatePeriod))

        listener.fragment.selectedDateOption = i

        listener.fragment.requireView().findViewById<View>(R.id.incPeriod).findViewById<EditText>(R.id.txtInput).setText(listener.periodList[i])
    }
}
