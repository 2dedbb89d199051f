/*
 * Builds the version picker for an article on the UI thread. Each entry of otherVersions maps a
 * version name to an article id, and the article's own version is added as the selected entry. The
 * list is sorted with VersionNameComparator, bound to gvVersion through VersionGridAdapter and
 * VersionItemClickListener, and then blockVersion is shown.
 */
package nl.syrorix.ui.fragment.news

import android.widget.LinearLayout
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.helper.CustomGrid
import nl.syrorix.ui.adapter.VersionGridAdapter
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.VersionModel

class VersionBlockRunnable(val fragment: NewsDetailFragment) : Runnable {
    override fun run() {
        // Without an otherVersions map, no grid is built and the block stays as it was.
        fragment.workSpaceArticleDetail?.data?.otherVersions?.let { otherVersions ->
            var versions = arrayListOf<VersionModel>()
            // Each key must parse as an integer, because key.toInt() throws NumberFormatException
            // otherwise. For example, {"1": "a1", "3": "a3"} gives entries with version 1 and
            // version 3.
            otherVersions.forEach { (key: String, value: String) ->
                versions.add(
                    VersionModel(
                        versionName = key,
                        articleId = value,
                        selected = false,
                        article = ArticleResponse.Data.Item(
                            version = key.toInt(),
                            id = value
                        )
                    )
                )
            }
            // The article's own version, marked as the current one
            versions.add(
                VersionModel(
                    versionName = fragment.workSpaceArticleDetail?.data?.version.toString(),
                    articleId = "",
                    selected = true,
                    article = ArticleResponse.Data.Item(
                        id = fragment.workSpaceArticleDetail?.data?.id
                    )
                )
            )
            // The sorted copy replaces the list so that the adapter and the click listener see the
            // same order.
            versions = ArrayList(versions.sortedWith(VersionNameComparator()))
            // Without a context nothing is bound or shown.
            fragment.context?.let { context ->
                fragment.requireView().findViewById<CustomGrid>(R.id.gvVersion).adapter =
                    VersionGridAdapter(context, versions)
                // The listener gets the same sorted list as the adapter, so a clicked position
                // maps to the entry drawn there.
                fragment.requireView().findViewById<CustomGrid>(R.id.gvVersion).onItemClickListener =
                    VersionItemClickListener(
                        versions,
                        this
                    )
                fragment.requireView().findViewById<LinearLayout>(R.id.blockVersion).show()
            }
        }
    }
}
