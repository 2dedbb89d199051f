package nl.syrorix.Managers

import android.content.Context
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

class TopSnappedStickyLayoutManager (
    var mContext: Context,
    var mHeaderHandler: StickyHeaderHandler
)
    : StickyLayoutManager(mContext, mHeaderHandler) {
    /**
     * Scrolls so that the item at [position] is placed at the top of the list.
     */
    override fun scrollToPosition(position: Int) {
        // Offset 0 puts the item's top edge at the top of the list, even when it is already
        // visible.
        super.scrollToPositionWithOffset(position, 0)
    }
}
