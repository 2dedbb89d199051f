/*
 * Calendar row with no data of its own, so the base session date stays null and the filter flag
 * stays false.
 */
package nl.syrorix.webservice.model.calendar

class LoadingCalendarItem : BaseCalendarItem()
