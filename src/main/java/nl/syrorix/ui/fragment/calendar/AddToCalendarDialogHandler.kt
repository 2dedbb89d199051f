/*
 * Shows a confirmation alert for one article and, on confirmation, passes the article's event
 * period and title to AppHelper.addToCalendar.
 */
package nl.syrorix.ui.fragment.calendar

import nl.syrorix.R
import nl.syrorix.extensions.toDate
import nl.syrorix.helper.AppHelper
import nl.syrorix.webservice.model.ArticleResponse
import org.jetbrains.anko.alert
import java.util.Date

internal class AddToCalendarDialogHandler(private val fragment: CalendarFragment) : (ArticleResponse.Data.Item, String) -> Unit {

    override fun invoke(article: ArticleResponse.Data.Item, titleString: String) {

        // With no activity attached, no dialog is shown and the call does nothing.
        fragment.activity?.let { theActivity ->

            theActivity.alert {
                titleResource = R.string.app_name
                message = fragment.getString(R.string.AddArticleToCalenderDescription, article.title, titleString)
                negativeButton(R.string.Cancel) { it.dismiss() }
                positiveButton(R.string.AddArticleToCalenderSubmit) {
                    // The activity is read again at click time, because the fragment may have
                    // detached while the dialog was open.
                    fragment.activity?.let { currentActivity ->
                        val start = article.eventStart?.toDate() ?: Date();
                        // A missing end reuses the start, so an article with neither date gives an
                        // event that begins and ends now.
                        val endDate = article.eventEnd?.toDate() ?: start
                        AppHelper.addToCalendar(currentActivity, start, endDate, article.title ?: "")
                    }
                }
            }.show()
        }
    }
}
