/*
 * Shows live agenda articles passed in the fragment arguments and stores them in newsManager under
 * the key "LIVE-" plus the workspace id. Tapping a row opens the article detail screen with that
 * same key. The calendar button asks for confirmation and then adds the event to the device
 * calendar. setupAdapter installs the LiveAgendaAdapter that setupView later fills.
 */
package nl.syrorix.ui.fragment.calendar

import android.content.Intent
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.toDate
import nl.syrorix.helper.AppHelper
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.adapter.LiveAgendaAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.User
import org.jetbrains.anko.alert

class LiveAgendaFragment : BaseRecyclerViewFragment<ArticleResponse.Data.Item>(R.layout.fragment_live_agenda) {

    var articleResponse: ArticleResponse? = null
    var workSpaceId: String? = null
    var title: String? = null
    var user: User? = null

    override fun setupView() {
        super.setupView()
        // This non-null cast requires a DATA argument.
        articleResponse = arguments?.getSerializable("DATA") as ArticleResponse
        workSpaceId = arguments?.getString("ID")
        title = arguments?.getString("TITLE")
        recyclerViewAdapter?.addAll(articleResponse?.data?.items as List<ArticleResponse.Data.Item>)
        recyclerViewAdapter?.notifyDataSetChanged()

        // The clear-then-add pair uses the same key that the tap handler passes as TAB_ID.
        App.appContext.newsManager.clearWorkSpaceArticles("LIVE-" + workSpaceId)
        App.appContext.newsManager.addWorkSpaceArticles("LIVE-" + workSpaceId,
                articleResponse?.data?.items as ArrayList<ArticleResponse.Data.Item>)
    }

    override fun setupAdapter() {
        recyclerViewAdapter = LiveAgendaAdapter(arrayListOf())
        (recyclerViewAdapter as LiveAgendaAdapter).setOnItemClickListener { position, _ ->
            activity?.let { act ->
                val intent = Intent(act, ArticleDetailActivity::class.java)
                // The tapped row's item is passed as DATA, cast to Serializable.
                intent.putExtra("DATA", recyclerViewAdapter?.data?.get(position) as Serializable?)
                intent.putExtra("TAB_ID", "LIVE-" + workSpaceId)
                intent.putExtra("REQUEST_TYPE", 6)
                intent.putExtra("TITLE", title)
                startActivityWithAnimation(intent, false, 99)
            }
        }

        (recyclerViewAdapter as LiveAgendaAdapter).onCalendarAddClicked = { article, title ->
            activity?.let {
                // Inside this lambda, title is the callback's second argument, not the fragment's
                // title property.
                alert(it) {
                    titleResource = R.string.app_name
                    message = getString(R.string.AddArticleToCalenderDescription, article.title, title)
                    negativeButton(R.string.Cancel) { it.dismiss() }
                    positiveButton(R.string.AddArticleToCalenderSubmit) {
                        // A missing start or end falls back to the current time, and a missing
                        // title falls back to an empty string.
                        activity?.let { act ->
                            AppHelper.addToCalendar(act, article.eventStart?.toDate() ?: Date(), article.eventEnd?.toDate() ?: Date(),
                                    article.title ?: "")
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Empty, so no further items are fetched here.
     */
    override fun loadMoreItemsBottom() {
    }
}
