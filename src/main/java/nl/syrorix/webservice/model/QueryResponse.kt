/*
 * Models a saved query read from JSON with Gson: an envelope pairs a hasError flag with a nested
 * Data payload, and each @SerializedName fixes the JSON key so a property can be renamed freely.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class QueryResponse(
    @SerializedName("data")
    var data: Data?,
    @SerializedName("hasError")
    var hasError: Boolean?
) {

    /**
     * All fields are nullable vars, so any key absent from the JSON stays null.
     */
    data class Data(
        @SerializedName("fromDate")
        var fromDate: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("onlyPrio")
        var onlyPrio: Boolean?,
        @SerializedName("period")
        var period: Int?,
        @SerializedName("queryAuthor")
        var queryAuthor: String?,
        @SerializedName("queryText")
        var queryText: String?,
        @SerializedName("queryTitle")
        var queryTitle: String?,
        @SerializedName("sources")
        var sources: List<String>?,
        @SerializedName("calendars")
        var calendars: List<String>?,
        @SerializedName("toDate")
        var toDate: String?
    )
}
