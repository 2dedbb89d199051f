/*
 * Opens a date picker for the end date, preset to the fragment's cTo calendar, and writes the
 * picked date back to cTo and to the end-date field.
 */
package nl.syrorix.ui.fragment.search

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import java.util.Calendar

import nl.syrorix.R
import nl.syrorix.extensions.fullDateFormat

/**
 * The activity is passed in directly rather than read from the fragment, so no attachment check
 * happens before the dialog is built.
 */
internal class ToDateClickListener(private val activity: FragmentActivity, private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val year = fragment.cTo.get(Calendar.YEAR)
        val month = fragment.cTo.get(Calendar.MONTH)
        val day = fragment.cTo.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            fragment.cTo.set(Calendar.YEAR, selectedYear)
            fragment.cTo.set(Calendar.MONTH, selectedMonth)
            fragment.cTo.set(Calendar.DAY_OF_MONTH, selectedDay)

            fragment.requireView().findViewById<View>(R.id.incToData).findViewById<EditText>(R.id.txtInput).setText(fullDateFormat.format(fragment.cTo.time))
        }, year, month, day)

        // The end date cannot be picked before the start date
        dialog.datePicker.minDate = fragment.cFrom.timeInMillis

        // The lower bound comes from cFrom at the moment of the click.
        dialog.show()
    }
}
