/*
 * Gson model of a notification-settings reply: a hasError flag and a list of Data entries, each
 * describing one setting.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingResponse(
    @SerializedName("data")
    var `data`: List<Data?>?,

    @SerializedName("hasError")
    var hasError: Boolean?
) {
    /**
     * Every property and list element is nullable, so absent JSON keys surface as nulls rather
     * than defaults.
     */
    data class Data(
        @SerializedName("id")
        var id: String?,

        @SerializedName("notificationKind")
        var notificationKind: List<String?>?,

        @SerializedName("notifyFrequency")
        var notifyFrequency: Int?,

        @SerializedName("notifyTime")
        var notifyTime: String?,

        @SerializedName("resourceKind")
        var resourceKind: String?
    )
}
