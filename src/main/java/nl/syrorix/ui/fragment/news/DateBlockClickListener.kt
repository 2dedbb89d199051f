/*
 * Opens the add-to-calendar confirmation when the date block is tapped, but only while the
 * fragment has an activity.
 */
package nl.syrorix.ui.fragment.news

import android.view.View
import org.jetbrains.anko.alert

internal class DateBlockClickListener(val fragment: NewsDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.let { activity ->
            activity.alert(AddToCalendarDialog(this)).show()
        }
    }
}
