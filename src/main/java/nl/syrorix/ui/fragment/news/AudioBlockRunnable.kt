/*
 * Shows the audio block and binds its start button to a RadioPlayer when the media list has an
 * audio item with a link. It needs the fragment's view to exist, and it stores the player on the
 * fragment for the click handler to use.
 */
package nl.syrorix.ui.fragment.news

import android.widget.ImageView
import android.widget.LinearLayout

import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.helper.RadioPlayer
import nl.syrorix.webservice.model.ArticleDetailMediaResponse

class AudioBlockRunnable(
    private val fragment: NewsDetailFragment,
    private val media: ArticleDetailMediaResponse
) : Runnable {
    override fun run() {

        if (media.data?.any { it?.kind == "audio" } == true) {
            // Only the first audio item's link counts, and a null link there hides the block.
            val audioLink = media.data?.first { it?.kind == "audio" }?.link
            fragment.requireView().findViewById<LinearLayout>(R.id.llAudioBlock)?.show(audioLink != null)
            if (audioLink != null) {
                fragment.activity?.let {
                    fragment.radioPlayer = RadioPlayer(
                        it,
                        fragment.requireView().findViewById(R.id.llAudioBlock)
                    )
                    fragment.requireView().findViewById<ImageView>(R.id.btnMediaStart).setOnClickListener {
                        fragment.radioPlayer?.play(audioLink)
                    }
                }
            }
        }
    }
}
