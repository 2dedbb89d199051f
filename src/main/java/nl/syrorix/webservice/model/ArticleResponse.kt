/*
 * Gson-mapped model of an article list response: an error flag wrapping a Data page of items,
 * paging flags and counts. Each Item holds server fields, plus fields with no SerializedName,
 * several marked as custom values, for local state and ordering. The Item helpers parse the
 * eventStart and eventEnd strings through toDate to build sort keys and decide multi-day display
 * and end-time visibility.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import nl.syrorix.extensions.toDate
import nl.syrorix.extensions.toTimeString
import org.joda.time.DateTime

data class ArticleResponse(
  @SerializedName("hasError")
  var hasError: Boolean?,
  @SerializedName("data")
  var data: Data?
) : Serializable {
  data class Data(
    @SerializedName("items")
    var items: List<Item>?,
    @SerializedName("read")
    var read: List<Any>?,
    @SerializedName("clipped")
    var clipped: List<Any>?,
    @SerializedName("hasMore")
    var hasMore: Boolean?,
    @SerializedName("totalCount")
    var totalCount: Int?,
    @SerializedName("resultCount")
    var resultCount: Int?,
    @SerializedName("title")
    var title: String?
  ) : Serializable {
    data class Item(
      @SerializedName("id")
      var id: String? = null,
      @SerializedName("kind")
      var kind: String? = null,
      @SerializedName("modified")
      var modified: Date? = null,
      @SerializedName("title")
      var title: String? = null,
      @SerializedName("introText")
      var introText: String? = null,
      @SerializedName("pubDate")
      var pubDate: String? = null,
      @SerializedName("urgency")
      var urgency: Int? = null,
      @SerializedName("version")
      var version: Int? = null,
      @SerializedName("wordCount")
      var wordCount: Int? = null,
      @SerializedName("sourceId")
      var sourceId: String? = null,
      @SerializedName("sourceTitle")
      var sourceTitle: String? = null,
      @SerializedName("thumbUrl")
      var thumbUrl: String? = null,
      @SerializedName("page")
      var page: String? = null,
      @SerializedName("isBillable")
      var isBillable: Boolean? = null,
      @SerializedName("relationships")
      var relationships: List<String>? = null,
      @SerializedName("isEstimatedTime")
      var isEstimatedTime: Boolean? = null,
      @SerializedName("eventStart")
      var eventStart: String? = null,
      @SerializedName("fakeEventStart")
      var fakeEventStart: DateTime? = null,
      /**
       * Custom value
       */
      var fakeEventStartMillis: String? = null,
      /**
       * Custom value
       */
      var startMillis: Long? = null,
      /**
       * Custom value
       */
      var isAMultiEvent: Boolean? = false,
      var isFilteredByMod: Boolean? = false,
      @SerializedName("eventEnd")
      var eventEnd: String? = null,
      var isLoading: Boolean = false,
      var isReaded: Boolean? = false
    ) : Serializable {

      fun getEventStartAsDateTime(): DateTime {
        // When eventStart is null, Joda's DateTime receives null and yields the current time
        // instead of failing.
        return DateTime(eventStart?.toDate())
      }

      fun sortString(): String {
        // The key joins the start text (fakeEventStartMillis once fakeEventStart is set, else
        // eventStart), then "0" for multi-events or "1" otherwise, then the title. With equal
        // start texts, ascending string order puts multi-events first, then orders by title.
        return "${if (fakeEventStart == null) eventStart else fakeEventStartMillis}${if (isAMultiEvent == true) "0" else "1"}$title"
      }

      fun isMultiDayEvent(): Boolean {
        // Only calendar dates are compared, so times are ignored. Both strings are non-null here,
        // so the now() fallbacks apply only when toDate yields null.
        return if (eventStart != null && eventEnd != null &&
            DateTime(eventStart?.toDate() ?: DateTime.now()).toLocalDate() !=
            DateTime(eventEnd?.toDate() ?: DateTime.now()).toLocalDate()
        ) true
        else false
      }

      fun showEndTime(): Boolean {
        val eventStartHour = eventStart?.toDate()?.toTimeString()
        val eventEndHour = eventEnd?.toDate()?.toTimeString()
        // An end of "00:00" or "23:59" is always hidden. Otherwise start 10:00 and end 10:00 on
        // the same day gives false, while the same hours a day apart give true through
        // isMultiDayEvent.
        return if (eventEndHour != "00:00" && eventEndHour != "23:59" && (eventEndHour != eventStartHour || isMultiDayEvent())) true
        else false
      }
    }
  }
}
