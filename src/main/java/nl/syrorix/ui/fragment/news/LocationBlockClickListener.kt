/*
 * On a click, opens a dialog asking whether to show the article's location in maps. Confirming
 * builds a geo URI that searches for the encoded location text and starts a view intent limited to
 * the Google Maps app.
 */
package nl.syrorix.ui.fragment.news

import android.content.Intent
import android.net.Uri
import android.view.View
import nl.syrorix.R
import org.jetbrains.anko.alert

internal class LocationBlockClickListener(private val fragment: NewsDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no attached activity, no dialog appears.
        fragment.activity?.alert {
            titleResource = R.string.app_name
            message = fragment.getString(R.string.ArticleDetailOpenLocationInMaps, fragment.workSpaceArticleDetail?.data?.location?.text)
            positiveButton(R.string.ArticleDetailGoogleMapsButtonTitle) {
                it.dismiss()
                val title = fragment.workSpaceArticleDetail?.data?.location?.text
                // The "0,0" plus "q=" form searches by place text. A null location gives an empty
                // query.
                val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(title.orEmpty()))
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Because the package is pinned, startActivity throws ActivityNotFoundException
                // when that app is absent.
                mapIntent.setPackage("com.google.android.apps.maps")
                fragment.startActivity(mapIntent)
            }
            negativeButton(R.string.Cancel) {
                it.dismiss()
            }
        }?.show()
    }
}
