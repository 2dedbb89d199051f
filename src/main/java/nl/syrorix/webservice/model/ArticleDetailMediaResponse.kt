/*
 * Gson-mapped reply listing an article's media: an error flag plus entries that are Serializable
 * on their own, so they can be passed on without the wrapper, which is not Serializable.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArticleDetailMediaResponse(@SerializedName("hasError")
                                      var hasError: Boolean?,
                                      @SerializedName("data")
                                      var data: List<ArticleDetailMediaResponse.Data>?) {

    /**
     * Gson fills link from the JSON key of the same name, since it has no SerializedName.
     */
    data class Data(@SerializedName("id")
                    var id: String?,
                    @SerializedName("kind")
                    var kind: String?,
                    @SerializedName("mimeType")
                    var mimeType: String?,
                    @SerializedName("origin")
                    var origin: String?,
                    var link: String?):Serializable
}
