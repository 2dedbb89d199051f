/*
 * Opens an Anko selector that lists periodList under a title; the picked index goes to
 * PeriodSelectedAction, which reads this listener's fragment and list.
 */
package nl.syrorix.ui.fragment.search

import android.view.View

import nl.syrorix.R

import org.jetbrains.anko.selector

internal class PeriodSelectorClickListener(
    val fragment: SearchFragment,
    val periodList: List<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing opens while the fragment has no activity.
        fragment.activity?.selector(
            fragment.getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate),
            periodList,
            PeriodSelectedAction(this))
    }
}
