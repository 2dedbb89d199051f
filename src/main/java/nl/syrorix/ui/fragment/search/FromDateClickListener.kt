/*
 * Opens a date picker preset to the fragment's cFrom start date and passes the picked date to
 * FromDateSetListener.
 */
package nl.syrorix.ui.fragment.search

import android.app.DatePickerDialog
import android.view.View

import java.util.Calendar

internal class FromDateClickListener(val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val year = fragment.cFrom.get(Calendar.YEAR)
        val month = fragment.cFrom.get(Calendar.MONTH)
        val day = fragment.cFrom.get(Calendar.DAY_OF_MONTH)

        // No dialog is shown while the fragment has no activity, such as after it has been
        // detached.
        fragment.activity?.let {
            val dialog = DatePickerDialog(it, FromDateSetListener(this, year, month, day), year, month, day)
            dialog.show()
        }
    }
}
