/*
 * Wraps NewsFragment.buildSectionView in a Runnable so the call can be scheduled for later.
 */
package nl.syrorix.ui.fragment.news

internal class LoadSectionDataBuildRunnable(
    private val fragment: NewsFragment
) : Runnable {
    override fun run() {
        fragment.buildSectionView()
    }
}
