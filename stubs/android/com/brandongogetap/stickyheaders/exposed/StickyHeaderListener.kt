// Stand-in for the sticky-headers library, which no package registry serves; only the members
// the app calls are written here.
package com.brandongogetap.stickyheaders.exposed

import android.view.View

/**
 * Told when a header becomes the pinned one at the top of the list, and when it stops being so.
 */
interface StickyHeaderListener {
    fun headerAttached(headerView: View, adapterPosition: Int)
    fun headerDetached(headerView: View, adapterPosition: Int)
}
