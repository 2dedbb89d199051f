/*
 * Picks the API base address: when BuildConfig.IS_PLAY_STORE_VERSION is true the live host is
 * always used, otherwise a stored preference chooses between the live and test hosts.
 */
package nl.syrorix.helper

import nl.syrorix.App
import nl.syrorix.BuildConfig

object EndPointHelper {

    var IS_LIVE = "IS_LIVE"

    fun getUrl(): String {
        var url = "https://api.news.example/"
        if (isDebuggable()) {
            url = when (isLive()) {
                true -> "https://api.news.example/"
                else -> "https://api-test.news.example/"
            }
        }
        return url
    }

    fun isLive(): Boolean {
        // Gives false when the preference store is null or the key was never written, so non-store
        // builds default to the test host.
        return App.appContext.pref?.getBoolean(IS_LIVE, false) ?: false
    }

    fun setIsLive(isLive: Boolean) {
        App.appContext.pref?.edit()?.putBoolean(IS_LIVE, isLive)?.apply()
    }

    fun isDebuggable(): Boolean {
        return BuildConfig.IS_PLAY_STORE_VERSION == false
    }
}
