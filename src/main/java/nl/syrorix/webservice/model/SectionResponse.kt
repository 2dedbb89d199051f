/*
 * Maps a section list reply with Gson, shaped like the region reply but without a title on Data.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class SectionResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("hasError")
    val hasError: Boolean
) {

    data class Data(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("resultCount")
        val resultCount: Int
    ) {

        /**
         * Each Item pairs an id string with a title.
         */
        data class Item(
            @SerializedName("id")
            val id: String,
            @SerializedName("title")
            val title: String
        )
    }
}
