/*
 * Holds the user's interface preferences fetched through UiObjectService, under the keys
 * FONT_SIZE_MOBILE and ACTIVE_TAB, and turns the stored font size choice into concrete text sizes.
 * load fills the settings map. The size getters and getFontSizeName read from it. saveSettings
 * edits an entry in place and then, unless told to stay local, sends it back to the service. The
 * map is null until a load reply arrives and again after clear, and isLoaded reports exactly that.
 */
package nl.syrorix.Managers

import nl.syrorix.App
import nl.syrorix.webservice.UiObjectService
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.UiObjectPreferenceResponse

class PreferenceManager {

    companion object {
        var FONT_SIZE_MOBILE = "fontsize_mobile"
        var ACTIVE_TAB = "activeTab"
    }

    /**
     * Null means not loaded yet. A present key with a null value means no loaded entry carried
     * that preference.
     */
    var settings: HashMap<String, UiObjectPreferenceResponse.Data?>? = null

    /**
     * The callback receives true with 0 even when the reply body is null, and in that case the map
     * is left untouched. On an error it receives false with the service's error code.
     */
    fun load(isLoaded: ((Boolean, Int?) -> Unit)? = null) {
        UiObjectService.load( {
            response: UiObjectPreferenceResponse?, _: Int? ->
            response?.let { uiObjectPreferenceResponse ->

                if (settings == null) {
                    settings = HashMap()
                }

                // Clearing first drops values from an earlier load, so a reload whose data is
                // empty leaves an empty map.
                settings?.clear()

                uiObjectPreferenceResponse.data?.let {
                    if (it.isNotEmpty()) {
                        // A key that no entry sets is stored as null, as if it were never loaded.
                        settings?.put(FONT_SIZE_MOBILE, it.firstOrNull { it?.objectX?.fontsizeMobile != null })
                        settings?.put(ACTIVE_TAB, it.firstOrNull { it?.objectX?.activeTab != null })
                    }
                }
            }

            isLoaded?.invoke(true, 0)

        }, { errorResponse: ErrorResponse ->
            isLoaded?.invoke(false, errorResponse.data?.errorCode)
        })
    }

    val fontSizeHeader: Float
        get() {
            return getFontSize(17f)
        }

    val fontSize: Float
        get() {
            return getFontSize(15f)
        }

    val fontSizeMeta: Float
        get() {
            return getFontSize(12f)
        }

    /**
     * Reads the app-wide preferenceManager rather than this instance. "small" subtracts 4 and
     * "big" adds 4, so fontSize gives 11, 15 or 19. Any other or missing value keeps the base
     * size.
     */
    private fun getFontSize(startSize: Float): Float {
        var initFontSize = startSize

        App.appContext.preferenceManager.getSettings(FONT_SIZE_MOBILE)?.objectX?.fontsizeMobile?.let {
            when (it) {
                "small" -> {
                    initFontSize -= 4f
                }
                "big" -> {
                    initFontSize += 4f
                }
            }
        }

        return initFontSize
    }

    /**
     * Maps the same choice to a one-letter code: "s" for small, "l" for big, and "n" for anything
     * else or no value.
     */
    fun getFontSizeName(): String {
        var fontsize = "n"
        App.appContext.preferenceManager.getSettings(FONT_SIZE_MOBILE)?.objectX?.fontsizeMobile?.let {
            when (it) {
                "small" -> {
                    fontsize = "s"
                }
                "big" -> {
                    fontsize = "l"
                }
            }
        }

        return fontsize
    }

    fun getSettings(key: String): UiObjectPreferenceResponse.Data? {
        return settings?.get(key)
    }

    fun saveSettings(key: String,
                     value: String,
                     onSuccess: ((ErrorResponse?, Int?) -> Unit)? = null,
                     onError: ((ErrorResponse?) -> Unit)? = null,
                     locally: Boolean? = null) {

        // An existing entry is edited in place. If none was loaded, null is stored under the key,
        // and only the service call still receives the new value.
        val settings = getSettings(key)

        when (key) {
            FONT_SIZE_MOBILE -> {
                settings?.objectX?.fontsizeMobile = value
                this.settings?.put(FONT_SIZE_MOBILE, settings)
            }
            ACTIVE_TAB -> {
                settings?.objectX?.activeTab = value
                this.settings?.put(ACTIVE_TAB, settings)
            }
        }

        // Passing locally as true skips the service call. Null and false both save remotely.
        if (locally == null || locally == false)
            UiObjectService.save(settings, key, value, onSuccess, onError)
    }

    fun isLoaded(): Boolean {
        return settings != null
    }

    fun clear() {
        settings = null
    }
}
