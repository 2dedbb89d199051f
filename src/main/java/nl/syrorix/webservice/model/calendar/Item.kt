/*
 * Plain value type with an id and a title, compared by both fields.
 */
package nl.syrorix.webservice.model.calendar

data class Item(
    val id: String,
    val title: String
)
