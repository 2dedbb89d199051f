/*
 * Gson maps a JSON reply onto these classes: a hasError flag and a list of entries, each holding
 * an id, kind, scope and nested UI settings.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class UiObjectPreferenceResponse(
    @SerializedName("hasError")
    var hasError: Boolean?,
    @SerializedName("data")
    var data: List<Data>?
) {
    /**
     * The JSON key "object" is read into objectX.
     */
    data class Data(
        @SerializedName("id")
        var id: String?,
        @SerializedName("kind")
        var kind: String?,
        @SerializedName("object")
        var objectX: Object?,
        @SerializedName("scope")
        var scope: String?
    ) {
        /**
         * fontsize_mobile fills fontsizeMobile, and the font size arrives as a String.
         */
        data class Object(
            @SerializedName("activeTab")
            var activeTab: String?,
            @SerializedName("currentMode")
            var currentMode: String?,
            @SerializedName("fontsize_mobile")
            var fontsizeMobile: String?
        )
    }
}
