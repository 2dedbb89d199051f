/*
 * Handles a loaded article: it clears the pending launch id, stores the response on the fragment,
 * starts media loading by article kind, and then posts the view filling to the UI thread.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.App
import nl.syrorix.webservice.model.ArticleDetailResponse

internal class ArticleDetailCallback(val fragment: NewsDetailFragment) :
    (ArticleDetailResponse?, Int?) -> Unit {
    override fun invoke(response: ArticleDetailResponse?, code: Int?) {
        App.appContext.articleIdToLaunch = null
        fragment.workSpaceArticleDetail = response
        fragment.blockTopic()
        // Only kind "PHOTO" loads the full media set; every other kind, including a null detail,
        // loads a single item.
        if (fragment.workSpaceArticleDetail?.data?.kind == "PHOTO")
            fragment.loadMedia()
        else fragment.loadSingleMedia()
        if (fragment.activity != null && fragment.isAdded) {
            fragment.activity?.runOnUiThread(ArticleDetailRunnable(this))
        }

        // The current view is reported once, and only when this page is the one on screen.
        if (!fragment.detailSentToActivity && fragment.isCurrentPage)
            fragment.setCurrentView()
    }
}
