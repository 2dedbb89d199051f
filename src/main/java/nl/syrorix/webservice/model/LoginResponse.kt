/*
 * Gson model of a login reply: an optional hasError flag and a Data block holding a cookie's name
 * and value, both nullable.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("hasError")
    var hasError: Boolean? = null,

    @SerializedName("data")
    var data: Data? = null

) {
    data class Data(
        @SerializedName("cookieName")
        var cookieName: String? = null,

        @SerializedName("cookieValue")
        var cookieValue: String? = null
    )
}
