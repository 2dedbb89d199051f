/*
 * Gson model of a press-alert reply: a hasError flag plus one Data block holding Boolean toggles
 * and a list of alerts.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class PressAlertResponse(
    @SerializedName("data")
    var `data`: Data?,

    @SerializedName("hasError")
    var hasError: Boolean?
) {
    /**
     * The three Boolean flags are nullable, so an absent key reads as null, not false.
     */
    data class Data(
        @SerializedName("alerts")
        var alerts: List<Alert?>?,

        @SerializedName("enabled")
        var enabled: Boolean?,

        @SerializedName("noPushEnabled")
        var noPushEnabled: Boolean?,

        @SerializedName("oooEnabled")
        var oooEnabled: Boolean?
    ) {
        /**
         * deliveryEmail and deliveryPush are independent nullable flags on each alert, which is
         * keyed by id and kind.
         */
        data class Alert(
            @SerializedName("deliveryEmail")
            var deliveryEmail: Boolean?,

            @SerializedName("deliveryPush")
            var deliveryPush: Boolean?,

            @SerializedName("id")
            var id: String?,

            @SerializedName("kind")
            var kind: String?
        )
    }
}
