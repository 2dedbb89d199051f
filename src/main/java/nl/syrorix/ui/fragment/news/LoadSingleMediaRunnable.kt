package nl.syrorix.ui.fragment.news

import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Timer
import java.util.TimerTask
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide

internal class LoadSingleMediaRunnable(private val fragment: NewsDetailFragment) : Runnable {
    override fun run() {
        // The nullable lookups skip views that are missing instead of failing.
        fragment.requireView().findViewById<RelativeLayout?>(R.id.blockImage)
                ?.hide()
        // The task runs on the timer's own thread and posts the shimmer-to-glow swap to the UI
        // thread. It is dropped when the fragment has no activity.
        val timer = Timer(false)
        // Swap the shimmer for the toolbar glow shortly after the image block is hidden
        timer.schedule(object : TimerTask() {
            override fun run() {
                // One run only: the timer's thread ends with it.
                timer.cancel()
                val activity = fragment.activity
                activity?.runOnUiThread {
                    fragment.requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerView)
                            ?.stopAndHide()
                    fragment.requireView().findViewById<RelativeLayout?>(R.id.toolBarGlow)
                            ?.show()
                }
            }
        }, 300)
    }
}
