/*
 * Fills one inflated related or topic article row, appends it to the given container and makes it
 * open the article list screen. Text sizes come from the user's font preferences. After each row
 * is added, it compares the cached workspace lists under the "R" and "T" keys with the expected
 * counts and hides the matching load-more button once they are equal. isTopic picks which list,
 * request type and title the click passes on, and null is treated as false.
 */
package nl.syrorix.ui.fragment.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.ifToDayNoDate
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.toDate
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.webservice.model.ArticleResponse

class SuggestedItemListener(
    private val article: ArticleResponse.Data.Item,
    private val fragment: NewsDetailFragment,
    private val rootView: LinearLayout?,
    private val isTopic: Boolean?
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        view.findViewById<TextView>(R.id.tvTitle)?.text = article.title
        view.findViewById<TextView>(R.id.tvTitle)?.textSize = (App.appContext.preferenceManager.fontSize)
        view.findViewById<TextView>(R.id.tvDateTime)?.show()
        view.findViewById<ImageView>(R.id.ivSourceAvatar).hide()
        // The date line goes through the toDate and ifToDayNoDate extensions. A null pubDate
        // leaves the text null, so the view shows nothing.
        view.findViewById<TextView>(R.id.tvDateTime)?.text =
            article.pubDate?.toDate()?.ifToDayNoDate()
        view.findViewById<TextView>(R.id.tvDateTime)?.textSize =
            (App.appContext.preferenceManager.fontSizeMeta)

        view.findViewById<TextView>(R.id.tvWorkSpace)?.text = article.sourceTitle
        view.findViewById<TextView>(R.id.tvWorkSpace)?.textSize =
            (App.appContext.preferenceManager.fontSizeMeta)

        rootView?.addView(view)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View) {
                val activity = fragment.activity
                activity?.let {
                    val intent = Intent(activity, ArticleDetailActivity::class.java)
                    // The tab id is the prefix plus the current article's id. For example, "T"
                    // plus 42 gives "T42", the same key the count checks below read. A null id
                    // gives "Rnull" or "Tnull".
                    intent.putExtra("TAB_ID", (if (isTopic == true) "T" else "R") + fragment.workSpaceArticleDetail?.data?.id)
                    intent.putExtra("ARTICLE_ID", fragment.workSpaceArticleDetail?.data?.id)
                    intent.putExtra("REQUEST_TYPE", if (isTopic == true) 3 else 2)
                    intent.putExtra(
                        "TITLE",
                        if (isTopic == true) {
                            fragment.getString(R.string.ArticleDetailRelatedCellTopicCount)
                                .replace("%d", fragment.topicCount.toString())
                        } else {
                            // The count is put in with replace rather than string formatting, so a
                            // null relatedCount gives the text "null".
                            fragment.getString(R.string.ArticleDetailRelatedCellRelatedCount)
                                .replace("%d", fragment.workSpaceArticleDetail?.data?.relatedCount.toString())
                        }
                    )
                    fragment.startActivityWithAnimation(intent, false, 99, true)
                }
            }
        })
        // Hide the load-more buttons once all related or topic articles are loaded
        val newCount =
            App.appContext.newsManager.getWorkSpaceArticles("R${fragment.workSpaceArticleDetail?.data?.id}").size
        // With a null relatedCount this comparison never matches, so the button stays visible.
        if (newCount == fragment.workSpaceArticleDetail?.data?.relatedCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreRelated)?.hide()
        }
        // Dossier articles are stored under the "T" prefix, and their count is compared with
        // topicCount.
        val newDossierCount =
            App.appContext.newsManager.getWorkSpaceArticles("T${fragment.workSpaceArticleDetail?.data?.id}").size
        if (newDossierCount == fragment.topicCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreDossier)?.hide()
        }
    }

}
