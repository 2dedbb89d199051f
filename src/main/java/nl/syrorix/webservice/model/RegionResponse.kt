/*
 * Maps a region list reply with Gson: a hasError flag and a Data payload holding id and title
 * Items.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class RegionResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("hasError")
    val hasError: Boolean
) {

    /**
     * resultCount comes from the JSON as sent and is not computed from items.
     */
    data class Data(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("resultCount")
        val resultCount: Int,
        @SerializedName("title")
        val title: String
    ) {

        data class Item(
            @SerializedName("id")
            val id: String,
            @SerializedName("title")
            val title: String
        )
    }
}
