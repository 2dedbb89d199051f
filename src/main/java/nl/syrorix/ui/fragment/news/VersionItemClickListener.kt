/*
 * Opens the tapped version of an article. It replaces the "VERSIONS" workspace list with every
 * version's article, then starts the detail screen with the tapped article, its id and a title
 * built from the version name. It needs listOfVersion to be non-null and to have an entry at the
 * clicked position.
 */
package nl.syrorix.ui.fragment.news

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.VersionModel

class VersionItemClickListener(
    private val listOfVersion: ArrayList<VersionModel>?,
    private val owner: VersionBlockRunnable
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, pos: Int, id: Long) {
        val newData = ArrayList<ArticleResponse.Data.Item?>()
        listOfVersion?.forEach { newData.add(it?.article) }
        App.appContext.newsManager.clearWorkSpaceArticles("VERSIONS")
        App.appContext.newsManager.addWorkSpaceArticles(
            "VERSIONS",
            newData.toCollection(ArrayList()) as ArrayList<ArticleResponse.Data.Item>
        )
        owner.fragment.activity?.let {
            val intent = Intent(it, ArticleDetailActivity::class.java)
            // The tapped article is given the current article's sourceId before it is passed
            // along.
            listOfVersion!!.get(pos)?.article?.sourceId =
                owner.fragment.workSpaceArticleSmall?.sourceId
            intent.putExtra("DATA", listOfVersion!!.get(pos)?.article)
            intent.putExtra("ARTICLE_ID", id)
            intent.putExtra("REQUEST_TYPE", 7)
            // For example, a version named "2" yields the resource title followed by "(2)".
            intent.putExtra("TITLE", owner.fragment.getString(R.string.ArticleDetailVersionsCellTitle)+"("+listOfVersion!!.get(pos)?.versionName+")")
            owner.fragment.startActivityWithAnimation(intent, false, 99, true)
        }
    }
}
