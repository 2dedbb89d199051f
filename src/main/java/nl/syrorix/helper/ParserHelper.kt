/*
 * Post-processes webservice data. The two addMediaLinks overloads fill each media entry's link
 * field with a full API address, and they change and return the same response object they receive.
 * settingsParser parses raw JSON into an org.json tree and replaces any item settings value that
 * is a string with a default settings object. It then returns the tree as JSON text again.
 */
package nl.syrorix.helper

import com.google.gson.Gson
import nl.syrorix.Globals
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ArticleDetailMediaResponse
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.json.JSONObject

class ParserHelper {

    companion object {
        fun addMediaLinks(
            medias: ArticleDetailMediaResponse,
            articleDetail: ArticleDetailResponse.Data
        ): ArticleDetailMediaResponse {
            // Null lists and null entries are skipped; the pattern is filled with the article
            // source, article id and media id, in that order.
            medias.data?.forEach {
                if (it != null) {
                    val mediaPath = Globals.WS_ARTICLE_SOURCES_DETAIL_MEDIA_URL.format(
                        articleDetail.source,
                        articleDetail.id,
                        it.id
                    )
                    it.link = Webservice.getApiUrl(mediaPath)
                }
            }
            return medias
        }

        fun addMediaLinks(
            medias: ArticleMediaRelatedResponse,
            articleDetail: ArticleDetailResponse.Data
        ): ArticleMediaRelatedResponse {
            medias.data?.items?.forEach {
                if (it != null) {
                    // Related items fill the pattern with their own id only; the article passed in
                    // is not used here.
                    val mediaPath = Globals.WS_ARTICLE_SOURCES_DETAIL_MEDIA_RELATED_URL.format(it.id)
                    it.imageURL = Webservice.getApiUrl(mediaPath)
                }
            }
            return medias
        }

        fun settingsParser(jsonString: String): String {
            val gson = Gson()
            // Throws JSONException if the text is not a JSON object; a missing data key returns
            // the input reformatted but with the same content.
            val jsonMain = JSONObject(jsonString)
            if (jsonMain.has("data")) {
                val jsonArray = jsonMain.getJSONArray("data")
                // For an empty array the range is 0..-1, which is empty, so the body does not run.
                for (i in 0..(jsonArray.length() - 1)) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    if (jsonObject.has("items")) {
                        val itemsArray = jsonObject.getJSONArray("items")
                        for (j in 0..(itemsArray.length() - 1)) {
                            val item = itemsArray.getJSONObject(j)
                            // Only a string-valued settings field is replaced; an object value or
                            // a missing key leaves the item as it is.
                            if (item.has("settings") && item.get("settings") is String) {
                                val defaultSettings = WorkSpaceResponse.Data.WorkspaceItem.Settings(
                                    true, false, false, false, false,
                                    false, false, false, false, true
                                )
                                // A Gson round trip turns the Settings object into a JSONObject
                                // whose keys match the names Gson uses for its fields.
                                val newJson = gson.toJson(defaultSettings)
                                val jsonToObject = JSONObject(newJson)
                                // Walks down from the root again to item j of entry i and replaces
                                // its settings value in place.
                                jsonMain
                                    .getJSONArray("data")
                                    .getJSONObject(i)
                                    .getJSONArray("items")
                                    .getJSONObject(j)
                                    .put("settings", jsonToObject)
                            }
                        }
                    }
                }
            }
            return jsonMain.toString()
        }
    }

}
