/*
 * Shows the search tooltip text in an info alert through AlertHelper whenever the bound view is
 * clicked; the clicked view itself is not used.
 */
package nl.syrorix.ui.fragment.search

import android.view.View

import androidx.fragment.app.FragmentActivity

import nl.syrorix.R
import nl.syrorix.helper.AlertHelper

internal class ToolTipClickListener(private val activity: FragmentActivity, private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        AlertHelper.infoAlert(activity, fragment.getString(R.string.SearchControllerToolTipText))
    }
}
