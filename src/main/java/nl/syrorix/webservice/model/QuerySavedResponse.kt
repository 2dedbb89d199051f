/*
 * Wraps a save reply as a hasError flag plus a Data payload holding one id.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class QuerySavedResponse(
    @SerializedName("data")
    var data: Data?,
    @SerializedName("hasError")
    var hasError: Boolean?
) {

    data class Data(
        @SerializedName("id")
        var id: String?
    )
}
