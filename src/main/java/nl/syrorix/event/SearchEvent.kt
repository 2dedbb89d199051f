/*
 * Event carrying a tab id and a search query, both mutable and nullable.
 */
package nl.syrorix.event

class SearchEvent (var tabId:String?,var query:String?)
