/*
 * Writes a date picked in the start-date dialog back into the fragment's cFrom calendar and shows
 * it, formatted with fullDateFormat, in the start-date input field.
 */
package nl.syrorix.ui.fragment.search

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

import java.util.Calendar

import nl.syrorix.R
import nl.syrorix.extensions.fullDateFormat

internal class FromDateSetListener(
    private val listener: FromDateClickListener,
    private val initialYear: Int,
    private val initialMonth: Int,
    private val initialDay: Int) : DatePickerDialog.OnDateSetListener {

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so they are stored unchanged; for
     * example, March arrives as 2.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        listener.fragment.cFrom.set(Calendar.YEAR, year)
        listener.fragment.cFrom.set(Calendar.MONTH, month)
        listener.fragment.cFrom.set(Calendar.DAY_OF_MONTH, day)

        // txtInput is looked up inside the incFromData include, so fields with the same id in
        // other includes are not touched.
        listener.fragment.requireView().findViewById<View>(R.id.incFromData).findViewById<EditText>(R.id.txtInput).setText(fullDateFormat.format(listener.fragment.cFrom.time))
    }
}
