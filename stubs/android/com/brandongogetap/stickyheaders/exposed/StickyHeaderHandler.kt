// Stand-in for the sticky-headers library, which no package registry serves; only the members
// the app calls are written here.
package com.brandongogetap.stickyheaders.exposed

/**
 * Implemented by the adapter: the items of its list that implement [StickyHeader] are headers.
 */
interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
