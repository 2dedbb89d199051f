/*
 * Orders VersionModel items by versionName with compareValues, so null models and null names sort
 * first.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.webservice.model.VersionModel

class VersionNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as VersionModel?)?.versionName,
            (o2 as VersionModel?)?.versionName
        )
    }
}
