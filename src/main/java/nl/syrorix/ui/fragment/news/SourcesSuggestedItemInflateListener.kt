/*
 * Builds one suggested-source row from an asynchronously inflated view. It sets the title and
 * source texts with sizes from preferences and adds the row to the container. There is no check
 * for a row that is already shown, so each finished inflation adds one. The row then shows either
 * a thumbnail avatar or an initials badge. A tap opens the article detail screen for the item.
 * After each row, the shared news manager's "R<id>" and "T<id>" list sizes are compared with their
 * expected totals to hide the load-more buttons.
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
import nl.syrorix.extensions.loadUrl
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.webservice.model.ArticleResponse

/**
 * Here isTopic only changes REQUEST_TYPE and TITLE, and a null value is handled like false.
 */
internal class SourcesSuggestedItemInflateListener(
    private val item: ArticleResponse.Data.Item,
    private val fragment: NewsDetailFragment,
    private val rootView: LinearLayout?,
    private val isTopic: Boolean?,
) :
    AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        view.findViewById<TextView>(R.id.tvTitle)?.run {
            text = item.title
        }
        view.findViewById<TextView>(R.id.tvTitle)?.run {
            textSize = App.appContext.preferenceManager.fontSize
        }
        view.findViewById<TextView>(R.id.tvWorkSpace)?.run {
            text = item.sourceTitle
        }
        view.findViewById<TextView>(R.id.tvWorkSpace)?.run {
            textSize = App.appContext.preferenceManager.fontSizeMeta
        }
        // The row is attached first; the branch below only switches views inside it between the
        // image and the initials.
        rootView?.addView(view)
        // Only null is tested: any non-null thumbUrl takes the image path, and a null one shows
        // initials built from the title instead.
        if (item.thumbUrl != null) {
            // tvNameShortCutImage is looked up without a null check, so the layout must contain
            // that view.
            view.findViewById<TextView>(R.id.tvNameShortCutImage).hide()
            view.findViewById<ImageView>(R.id.ivSourceAvatar)?.show()
            // The image load is posted through the activity and skipped if there is none; thumbUrl
            // is read again when the posted block runs.
            fragment.activity?.runOnUiThread {
                item.thumbUrl?.let {
                    view?.findViewById<ImageView>(R.id.ivSourceAvatar)?.loadUrl(it)
                }
            }
        } else {
            view.findViewById<ImageView>(R.id.ivSourceAvatar)?.hide()
            view.findViewById<TextView>(R.id.tvNameShortCutImage).show()
            // With a null title the badge keeps its inflated text; otherwise the fragment's
            // getFirstLetters supplies it.
            item.title?.let {
                view.findViewById<TextView>(R.id.tvNameShortCutImage).text =
                    fragment.getFirstLetters(it)
            }
        }
        view.setOnClickListener {
            fragment.activity?.let {
                val detailIntent = Intent(it, ArticleDetailActivity::class.java)
                detailIntent.putExtra("DATA", item)
                // Every suggested row gets "SS" plus the parent id, for example "SS42", whatever
                // isTopic is.
                detailIntent.putExtra(
                    "TAB_ID",
                    "SS${fragment.workSpaceArticleDetail?.data?.id}"
                )
                // ARTICLE_ID is the tapped item's own id here, while TAB_ID still carries the
                // parent article's id.
                detailIntent.putExtra("ARTICLE_ID", item.id)
                detailIntent.putExtra("REQUEST_TYPE", if (isTopic == true) 3 else 2)
                // The title swaps each "%d" for the topic count or the related count; a missing
                // related count is inserted as the text "null".
                if (isTopic == true) {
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
        // Checked after each inflated row, this hides each load-more button once its cached list
        // ("R<id>" or "T<id>") reaches the expected total; a null total never matches.
        if (relatedCount == fragment.workSpaceArticleDetail?.data?.relatedCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreRelated)?.hide()
        }
        val topicCount =
            App.appContext.newsManager.getWorkSpaceArticles("T${fragment.workSpaceArticleDetail?.data?.id}").size
        // Both checks read the shared news manager cache rather than this row's item, so any row's
        // callback can hide either button.
        if (topicCount == fragment.topicCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnLoadMoreDossier)?.hide()
        }
    }
}
