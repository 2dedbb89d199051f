/*
 * Fills an Anko alert builder that asks whether to add the open article's event to the device
 * calendar. The message is formatted from the article title and the date text already shown in
 * tvEventDate. Cancel only dismisses the dialog, while the positive button passes the event start,
 * end and title to AppHelper.addToCalendar.
 */
package nl.syrorix.ui.fragment.news

import android.content.DialogInterface
import android.widget.TextView
import java.util.Date
import nl.syrorix.R
import nl.syrorix.extensions.toDate
import nl.syrorix.helper.AppHelper
import org.jetbrains.anko.AlertBuilder

internal class AddToCalendarDialog(private val listener: DateBlockClickListener) :
    (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.setTitleResource(R.string.app_name)
        // requireView throws if the fragment's view is gone, so the dialog must be built while the
        // page is showing.
        builder.setMessage(
            listener.fragment.getString(
                R.string.AddArticleToCalenderDescription,
                listener.fragment.workSpaceArticleDetail?.data?.title,
                listener.fragment.requireView().findViewById<TextView>(R.id.tvEventDate).text
            )
        )
        builder.negativeButton(R.string.Cancel, DismissDialogAction)

        class AddToCalendarSubmit : (DialogInterface) -> Unit {
            override fun invoke(it: DialogInterface) {
                // Without an activity nothing is added; a missing start or end becomes the current
                // time, and a missing title becomes "-".
                listener.fragment.activity?.let { activity ->
                    AppHelper.addToCalendar(
                        activity,
                        listener.fragment.workSpaceArticleDetail?.data?.eventStart?.toDate()
                            ?: Date(),
                        listener.fragment.workSpaceArticleDetail?.data?.eventEnd?.toDate()
                            ?: Date(),
                        listener.fragment.workSpaceArticleDetail?.data?.title ?: "-"
                    )
                }
            }
        }
        builder.positiveButton(R.string.AddArticleToCalenderSubmit, AddToCalendarSubmit())
    }
}
