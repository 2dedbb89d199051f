/*
 * Event carrying a tab id, a workspace id and an optional refresh flag that defaults to null.
 */
package nl.syrorix.event

class WorkSpaceSettingsEvent(var tabId:String?,var workSpaceId:String?,var refreshData:Boolean? = null)
