/*
 * Holds one settings row: a title, an optional Intent, and log-out or delete flags.
 */
package nl.syrorix.webservice.model

import android.content.Intent

data class SettingsModel(var title : String, var action: Intent? = null, var isLogOut: Boolean? = null, var isDelete: Boolean? = false)
