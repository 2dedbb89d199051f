/*
 * Gson-mapped model of a workspace response: an error flag plus a list of workspaces, each holding
 * items and those items' display settings. Data, WorkspaceItem and Settings implement
 * Serializable, so a whole workspace tree can be serialized with Java serialization. Fields
 * without @SerializedName, such as selected and actionID, are still matched by Gson under their
 * field names.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorkSpaceResponse(
    @SerializedName("hasError")
    var hasError: Boolean?,
    @SerializedName("data")
    var data: List<Data>?
) {
    abstract class SideMenuItem(var type: String? = null)

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson uses it, so
     * keys missing from the JSON keep these defaults, for example selected = false.
     */
    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("editable")
        var editable: Boolean? = null,
        @SerializedName("arrangeable")
        var arrangeable: Boolean? = null,
        @SerializedName("modified")
        var modified: Long? = null,
        @SerializedName("items")
        var items: List<WorkspaceItem?>? = null,
        @SerializedName("wsType")
        var wsType: String? = null,
        @SerializedName("wsKind")
        var wsKind: String? = null,
        var selected: Boolean? = false,
        var actionID: Int? = null
    ) : Serializable {

        // True when any item in this workspace is newsletter content.
        fun is360Items(): Boolean = items?.any { it?.resourceKind == "NEWSLETTERCONTENT" } ?: false

        /**
         * Most parameters have no default, so there is no no-arg constructor. Gson then allocates
         * the object without running the constructor, and emailSelected and pushSelected stay null
         * rather than false when the JSON lacks them.
         */
        data class WorkspaceItem(
            @SerializedName("resourceId")
            var resourceId: String?,
            @SerializedName("resourceKind")
            var resourceKind: String?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("refreshRate")
            var refreshRate: Int?,
            @SerializedName("hasEventContext")
            var hasEventContext: Boolean?,
            @SerializedName("hasPlannedContext")
            var hasPlannedContext: Boolean?,
            @SerializedName("expandSearchBox")
            var expandSearchBox: Boolean?,
            @SerializedName("hasDefaultSearches")
            var hasDefaultSearches: Boolean?,
            @SerializedName("hasSections")
            var hasSections: Boolean?,
            @SerializedName("notifiable")
            var notifiable: Boolean?,
            @SerializedName("hasRegions")
            var hasRegions: Boolean?,
            @SerializedName("modified")
            var modified: Long?,
            var emailSelected: Boolean? = false,
            var pushSelected: Boolean? = false,
            @SerializedName("settings")
            var settings: Settings?
        ) : SideMenuItem("WorkspaceItem"),
            Serializable {
            data class Settings(
                @SerializedName("showDefault")
                var showDefault: Boolean? = false,
                @SerializedName("showImages")
                var showImages: Boolean? = false,
                @SerializedName("isBig")
                var isBig: Boolean? = false,
                @SerializedName("isVisible")
                var isVisible: Boolean? = false,
                @SerializedName("showCompact")
                var showCompact: Boolean? = false,
                @SerializedName("showDetails")
                var showDetails: Boolean? = false,
                @SerializedName("showSnippet")
                var showSnippet: Boolean? = false,
                @SerializedName("autoPublish")
                var autoPublish: Boolean? = false,
                @SerializedName("showAnpLive")
                var showAnpLive: Boolean? = false,
                @SerializedName("showEdgeToEdge")
                var showEdgeToEdge: Boolean? = false,
                var isSearch: Boolean? = false
            ) : Serializable {

                /**
                 * A null flag counts as off here. For example, showDefault = null and showCompact
                 * = false give true, while either flag set to true gives false.
                 */
                fun cellOptionShowIntro(): Boolean = showDefault != true && showCompact != true

                /**
                 * Only an explicit false shows metadata, so a null showCompact gives false,
                 * whereas cellOptionShowIntro treats null as off.
                 */
                fun cellOptionShowMetaData(): Boolean = showCompact == false
            }
        }
    }
}
