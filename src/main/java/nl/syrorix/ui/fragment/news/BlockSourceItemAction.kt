/*
 * Adds one source button to the fragment's source block as a function object. When invoked, it
 * inflates the button layout off the main thread, labels the button and appends it to the flexbox.
 * An item with a null kind adds nothing. An "origin" item gets the fixed source title from
 * resources, and any other kind shows its own title. Tapping the button opens the URL with
 * ACTION_VIEW.
 */
package nl.syrorix.ui.fragment.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import com.google.android.flexbox.FlexboxLayout

import nl.syrorix.R

class BlockSourceItemAction(
    private val fragment: NewsDetailFragment,
    private val kind: String?,
    private val title: String?,
    private val url: String?
) : () -> Unit {
    override fun invoke() {
        if (kind != null) {
            // Nothing is added if the fragment has no inflater. With a null parent the view gets
            // no container layout params, so the flexbox gives it default params when addView
            // runs.
            fragment.inflater?.inflate(
                R.layout.source_button_view,
                null,
                object : AsyncLayoutInflater.OnInflateFinishedListener {
                    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                        if (kind == "origin") {
                            view.findViewById<TextView>(R.id.tvSourceLink)?.text =
                                fragment.getString(R.string.ArticleSourceButtonTitle)
                        } else {
                            view.findViewById<TextView>(R.id.tvSourceLink)?.text =
                                title
                        }
                        fragment.requireView().findViewById<FlexboxLayout>(R.id.llSourceBlock)
                            ?.addView(view)
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(clickedView: View) {
                                val intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url ?: return)
                                    )
                                // The URL opens in whichever app handles ACTION_VIEW for it; a
                                // link that none handles, such as one without a scheme, stays shut.
                                try {
                                    fragment.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                        })
                    }
                })
        }
    }
}
