package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson fills fields by reflection and leaves a missing or null
 * JSON key as null.
 */
data class test(
    @SerializedName("copyrightNotice")
    var copyrightNotice: String?,
    @SerializedName("suggestedSources")
    var suggestedSources: List<SuggestedSource?>?
){

    /**
     * Elements of suggestedSources may be null as well as the list itself, so callers check both.
     */
    data class SuggestedSource(
        @SerializedName("first")
        var first: Boolean?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("introText")
        var introText: String?,
        @SerializedName("kind")
        var kind: String?,
        @SerializedName("modified")
        var modified: String?,
        @SerializedName("pubDate")
        var pubDate: String?,
        @SerializedName("sourceId")
        var sourceId: String?,
        @SerializedName("sourceTitle")
        var sourceTitle: String?,
        @SerializedName("thumbUrl")
        var thumbUrl: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("version")
        var version: Int?,
        @SerializedName("wordCount")
        var wordCount: Int?
    )
}
