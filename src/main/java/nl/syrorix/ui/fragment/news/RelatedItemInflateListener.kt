/*
 * Fills an asynchronously inflated row for one related or topic article, appends it to the given
 * container and makes a tap open the article detail screen. Texts come from the item and text
 * sizes from the app-wide preference manager. The click intent reads the fragment's article detail
 * and topic count when the row is tapped, not when it is built. After each row, the cached "R<id>"
 * and "T<id>" lists in the news manager are compared with the expected totals to hide the
 * load-more buttons.
 */
package nl.syrorix.ui.fragment.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.ifToDayNoDate
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.toDate
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.webservice.model.ArticleResponse

/**
 * A null isTopic is handled like false, which means related handling: prefix "R" and request type
 * 2 instead of "T" and 3.
 */
internal class RelatedItemInflateListener(
    private val item: ArticleResponse.Data.Item,
    private val fragment: NewsDetailFragment,
    private val rootView: LinearLayout?,
    private val isTopic: Boolean?,
) :
    AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * AsyncLayoutInflater calls this on the main thread; resid and parent are not read.
     */
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        view.findViewById<TextView>(R.id.tvTitle)?.run {
            text = item.title
        }
        view.findViewById<TextView>(R.id.tvTitle)?.run {
            textSize = App.appContext.preferenceManager.fontSize
        }
        view.findViewById<TextView>(R.id.tvDateTime)?.run {
            // If pubDate is null or does not parse, the text is set to null and the date view
            // stays empty.
            text = item.pubDate?.toDate()?.ifToDayNoDate()
        }
        view.findViewById<TextView>(R.id.tvDateTime)?.run {
            textSize = App.appContext.preferenceManager.fontSizeMeta
        }
        view.findViewById<TextView>(R.id.tvWorkSpace)?.run {
            text = item.sourceTitle
        }
        view.findViewById<TextView>(R.id.tvWorkSpace)?.run {
            textSize = App.appContext.preferenceManager.fontSizeMeta
        }
        // With a null rootView the row is set up but never attached. A row that is already shown
        // (the list was refilled from the cache while this one was inflating) is not added again.
        view.tag = item.id
        if (rootView?.findViewWithTag<View>(item.id) == null) rootView?.addView(view)

        view.setOnClickListener {
            // If the fragment is no longer attached to an activity, the tap does nothing.
            fragment.activity?.let {
                val detailIntent = Intent(it, ArticleDetailActivity::class.java)
                detailIntent.putExtra("DATA", item)
                detailIntent.putExtra(
                    "TAB_ID",
                    "${(if (isTopic == true) "T" else "R")}${fragment.workSpaceArticleDetail?.data?.id}"
                )
                // ARTICLE_ID is the parent article's id; the tapped item itself travels as DATA.
                detailIntent.putExtra("ARTICLE_ID", fragment.workSpaceArticleDetail?.data?.id)
                detailIntent.putExtra("REQUEST_TYPE", if (isTopic == true) 3 else 2)
                if (isTopic == true) {
                    // Every literal "%d" in the string resource is replaced by the count, so a
                    // count of 5 turns "%d …" into "5 …".
                    detailIntent.putExtra(
                        "TITLE",
                        fragment.getString(R.string.ArticleDetailRelatedCellTopicCount)
                            .replace(
                                "%d",
                                "${fragment.topicCount}",
                                false
                            )
                    )
                } else {
                    detailIntent.putExtra(
                        "TITLE",
                        fragment.getString(R.string.ArticleDetailRelatedCellRelatedCount)
                            .replace(
                                "%d",
                                "${fragment.workSpaceArticleDetail?.data?.relatedCount}",
                                false
                            )
                    )
                }
                fragment.startActivityWithAnimation(
                    detailIntent,
                    false,
                    99,
                    true
                )
            }
        }
        // Hide the "load more" buttons once every related / topic article has been loaded
        val relatedCount =
            App.appContext.newsManager.getWorkSpaceArticles("R${fragment.workSpaceArticleDetail?.data?.id}").size
        if (relatedCount == fragment.workSpaceArticleDetail?.data?.relatedCount) {
            // requireView needs the fragment's view to exist when the callback runs.
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreRelated)?.hide()
        }
        // Topic articles are counted from the "T<id>" list, the same prefix used for TAB_ID.
        val topicCount =
            App.appContext.newsManager.getWorkSpaceArticles("T${fragment.workSpaceArticleDetail?.data?.id}").size
        // The comparison is exact equality, so a cached list larger than fragment.topicCount keeps
        // the button visible.
        if (topicCount == fragment.topicCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreDossier)?.hide()
        }
    }
}
