package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Full detail of one article. Every property is nullable because Gson fills fields by reflection
 * and leaves a missing or null JSON key as null. Data is passed between screens as Serializable.
 */
data class ArticleDetailResponse(
  @SerializedName("hasError")
  var hasError: Boolean?,
  @SerializedName("data")
  var data: Data?
) : Serializable {
  data class Data(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("sourceTitle")
    var sourceTitle: String? = null,
    @SerializedName("kind")
    var kind: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("bodyText")
    var bodyText: String? = null,
    @SerializedName("editorialNote")
    var editorialNote: String? = null,
    @SerializedName("pubDate")
    var pubDate: String? = null,
    @SerializedName("wordCount")
    var wordCount: Int? = null,
    @SerializedName("version")
    var version: Int? = null,
    @SerializedName("urgency")
    var urgency: Int? = null,
    @SerializedName("page")
    var page: String? = null,
    @SerializedName("authors")
    var authors: List<String>? = null,
    @SerializedName("itemId")
    var itemId: String? = null,
    @SerializedName("section")
    var section: String? = null,
    @SerializedName("edition")
    var edition: String? = null,
    @SerializedName("copyrightNotice")
    var copyrightNotice: String? = null,
    @SerializedName("links")
    var links: List<Link?>? = null,
    @SerializedName("hasMedia")
    var hasMedia: Boolean? = null,
    @SerializedName("relationships")
    var relationships: List<String>? = null,
    @SerializedName("related")
    var related: List<ArticleResponse.Data.Item>? = null,
    @SerializedName("relatedCount")
    var relatedCount: Int? = null,
    /**
     * Suggested sources come in the list item shape, so they are cached and opened like any
     * other list item.
     */
    @SerializedName("suggestedSources")
    var suggestedSources: List<ArticleResponse.Data.Item?>? = null,
    /**
     * Version number (as text) to the item id of that version.
     */
    @SerializedName("otherVersions")
    var otherVersions: Map<String, String>? = null,
    @SerializedName("canSend")
    var canSend: Boolean? = null,
    @SerializedName("contact")
    var contact: Contact? = null,
    @SerializedName("location")
    var location: Location? = null,
    @SerializedName("plannedProducts")
    var plannedProducts: List<String>? = null,
    @SerializedName("eventStart")
    var eventStart: String? = null,
    @SerializedName("eventEnd")
    var eventEnd: String? = null,
    @SerializedName("isEstimatedTime")
    var isEstimatedTime: Boolean? = null
  ) : Serializable {

    data class Link(
      @SerializedName("kind")
      var kind: String? = null,
      @SerializedName("value")
      var value: String? = null,
      @SerializedName("title")
      var title: String? = null
    ) : Serializable

    data class Contact(
      @SerializedName("editorial")
      var editorial: Editorial? = null
    ) : Serializable {
      data class Editorial(
        @SerializedName("phone")
        var phone: String? = null
      ) : Serializable
    }

    data class Location(
      @SerializedName("text")
      var text: String? = null,
      @SerializedName("latitude")
      var latitude: Double? = null,
      @SerializedName("longitude")
      var longitude: Double? = null
    ) : Serializable

    // The list item's rules (ArticleResponse.Data.Item), applied to this event's start and end.
    private fun asListItem() = ArticleResponse.Data.Item(eventStart = eventStart, eventEnd = eventEnd)

    fun isMultiDayEvent() = asListItem().isMultiDayEvent()

    fun showEndTime() = asListItem().showEndTime()
  }
}
