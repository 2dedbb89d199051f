package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Timer
import java.util.TimerTask
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide

internal class LoadMediaRunnable(private val fragment: NewsDetailFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<RelativeLayout>(R.id.blockImage).hide()
        // Timer tasks run on a background thread, so the view swap is posted back to the UI thread
        // after 300 ms.
        val timer = Timer(false)
        // Swap the shimmer for the toolbar glow shortly after the image block is hidden
        timer.schedule(object : TimerTask() {
            override fun run() {
                // One run only: the timer's thread ends with it.
                timer.cancel()
                // A null activity means the fragment is detached, and the swap is then skipped.
                val activity = fragment.activity
                activity?.runOnUiThread {
                    fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
                    fragment.requireView().findViewById<RelativeLayout>(R.id.toolBarGlow).show()
                }
            }
        }, 300)
    }
}
