/*
 * Gson-mapped reply for media related to an article: an error flag and one page of results. The
 * page holds Item entries, a hasMore flag and the clipped and read lists. Only Item is
 * Serializable, so items can be passed on alone.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either field stays null when its key is missing from the JSON.
 */
data class ArticleMediaRelatedResponse (
    @SerializedName("data")
    var `data`: Data?,
    @SerializedName("hasError")
    var hasError: Boolean?
) {
    /**
     * Clipped has element type Any, so Gson builds untyped values such as maps, strings or doubles
     * for its entries.
     */
    data class Data(
        @SerializedName("clipped")
        var clipped: List<Any>?,
        @SerializedName("hasMore")
        var hasMore: Boolean?,
        @SerializedName("items")
        var items: List<Item>?,
        @SerializedName("read")
        var read: List<String>?
    ) {
        /**
         * Every parameter defaults to null, so Kotlin generates a no-arg constructor; imageURL has
         * no SerializedName and maps to the JSON key imageURL.
         */
        data class Item (
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("introText")
            var introText: String? = null,
            @SerializedName("isBillable")
            var isBillable: Boolean? = null,
            @SerializedName("kind")
            var kind: String? = null,
            @SerializedName("modified")
            var modified: String? = null,
            @SerializedName("pubDate")
            var pubDate: String? = null,
            @SerializedName("relationships")
            var relationships: List<String>? = null,
            @SerializedName("sourceId")
            var sourceId: String? = null,
            @SerializedName("sourceTitle")
            var sourceTitle: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("urgency")
            var urgency: Int? = null,
            @SerializedName("version")
            var version: Int? = null,
            @SerializedName("wordCount")
            var wordCount: Int? = null,
            var imageURL: String? = null,
            @SerializedName("origin")
            var origin: String? = null
        ) : Serializable
    }
}
