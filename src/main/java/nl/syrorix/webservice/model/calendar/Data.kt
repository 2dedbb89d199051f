/*
 * Pairs a list of calendar items with a result count that is stored separately from the list's
 * size.
 */
package nl.syrorix.webservice.model.calendar

data class Data(
    val items: List<Item>,
    val resultCount: Int
)
