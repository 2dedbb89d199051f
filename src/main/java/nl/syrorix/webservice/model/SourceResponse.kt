/*
 * Gson maps a JSON reply onto these classes: a list of Data entries plus a hasError flag. Each
 * Data entry carries the fields read from the reply and local fields for e-mail and push switches,
 * a selection flag and bundle item counts, all of which start at false or zero in the constructor.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SourceResponse(
    @SerializedName("data")
    var data: MutableList<Data>?,
    @SerializedName("hasError")
    var hasError: Boolean?
) : Serializable {

    data class Data(
        @SerializedName("bundleTitle")
        var bundleTitle: String? = null,
        @SerializedName("displayType")
        var displayType: String? = null,
        @SerializedName("hasPressalert")
        var hasPressalert: Boolean? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("kind")
        var kind: String? = null,
        @SerializedName("name")
        var title: String? = null,
        var emailIsOn: Boolean = false,
        var pushIsOn: Boolean = false,
        var selected: Boolean = false,
        var numOfBundleItems : Int = 0,
        var numOfSelectedBundleItems : Int = 0
        ) : Serializable
}
