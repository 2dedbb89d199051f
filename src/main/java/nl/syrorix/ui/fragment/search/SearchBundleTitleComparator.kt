/*
 * Orders SourceResponse.Data items by bundleTitle, with null titles first; any other item type
 * makes the cast throw.
 */
package nl.syrorix.ui.fragment.search

import nl.syrorix.webservice.model.SourceResponse

@Suppress("UNCHECKED_CAST")
class SearchBundleTitleComparator<T> : Comparator<T> {
    override fun compare(firstItem: T, secondItem: T) =
        compareValues((firstItem as SourceResponse.Data).bundleTitle, (secondItem as SourceResponse.Data).bundleTitle)
}
