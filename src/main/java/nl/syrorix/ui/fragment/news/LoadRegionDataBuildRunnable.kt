/*
 * Wraps NewsFragment.buildRegionView in a Runnable so the call can be scheduled for later.
 */
package nl.syrorix.ui.fragment.news

internal class LoadRegionDataBuildRunnable(
    private val fragment: NewsFragment
) : Runnable {
    override fun run() {
        fragment.buildRegionView()
    }
}
