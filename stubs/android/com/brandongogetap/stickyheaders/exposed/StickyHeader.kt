// Stand-in for the sticky-headers library, which no package registry serves; only the members
// the app calls are written here.
package com.brandongogetap.stickyheaders.exposed

/**
 * Marker for list items that act as section headers: the layout manager keeps the header of the
 * current section pinned at the top of the list.
 */
interface StickyHeader
