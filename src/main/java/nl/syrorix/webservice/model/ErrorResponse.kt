/*
 * Gson-mapped shape of an error body: a hasError flag plus an optional Data block carrying a
 * description, a numeric code and a list of per-field name and message pairs.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

open class ErrorResponse(
    @SerializedName("hasError")
    var hasError: Boolean,

    @SerializedName("data")
    var data: Data?
) {
    data class Data(
        @SerializedName("description")
        var description: String?,

        @SerializedName("errorCode")
        var errorCode: Int?,

        @SerializedName("fields")
        var fields: List<Fields>? = null
    ) {
        /**
         * Each entry pairs a field name with its message; both are nullable.
         */
        data class Fields(
            @SerializedName("name")
            var name: String?,

            @SerializedName("msg")
            var msg: String?
        )
    }
}
