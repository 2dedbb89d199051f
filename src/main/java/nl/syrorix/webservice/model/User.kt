/*
 * Maps a JSON user response into nested Kotlin objects with Gson. The top level carries an error
 * flag and a `data` object, which holds profile strings and a `features` object of boolean flags.
 * Every property is a nullable `var`, so a key that is absent or set to JSON null becomes null
 * instead of failing the parse.
 */
package nl.syrorix.webservice.model

import com.google.gson.annotations.SerializedName

data class User (
    @SerializedName("data") var data : Data?,
    @SerializedName("hasError") var hasError : Boolean?
) {
    /**
     * The profile fields are plain strings with no format checks, so `gender` or `mobilePhone`
     * hold whatever text the JSON sent, or null.
     */
    data class Data (
            @SerializedName("email") var email : String?,
            @SerializedName("features") var features : Features?,
            @SerializedName("firstName") var firstName : String?,
            @SerializedName("gender") var gender : String?,
            @SerializedName("lastName") var lastName : String?,
            @SerializedName("mobilePhone") var mobilePhone : String?
    ){
        /**
         * Each flag is `Boolean?`, so a flag left out of the JSON is null and not false. Code that
         * treats null as disabled has to say so, for example with `features?.sendItem == true`.
         */
        data class Features (
                @SerializedName("addItem") var addItem : Boolean?,
                @SerializedName("createNewsletter") var createNewsletter : Boolean?,
                @SerializedName("electionService") var electionService : Boolean?,
                @SerializedName("manageOrganisation") var manageOrganisation : Boolean?,
                @SerializedName("managePrivateCollections") var managePrivateCollections : Boolean?,
                @SerializedName("managePrivateQueries") var managePrivateQueries : Boolean?,
                @SerializedName("managePrivateWorkspaces") var managePrivateWorkspaces : Boolean?,
                @SerializedName("manageSharedCollections") var manageSharedCollections : Boolean?,
                @SerializedName("manageSharedQueries") var manageSharedQueries : Boolean?,
                @SerializedName("manageSharedUiObjects") var manageSharedUiObjects : Boolean?,
                @SerializedName("manageSharedWorkspaces") var manageSharedWorkspaces : Boolean?,
                @SerializedName("sendItem") var sendItem : Boolean?,
                @SerializedName("showQueryLink") var showQueryLink : Boolean?,
                @SerializedName("subscribeAutoNewsletter") var subscribeAutoNewsletter : Boolean?,
                @SerializedName("subscribeNewsAlert") var subscribeNewsAlert : Boolean?,
                @SerializedName("subscribePressAlert") var subscribePressAlert : Boolean?,
                @SerializedName("useAutoNewsletter") var useAutoNewsletter : Boolean?,
                @SerializedName("useAutoPublish") var useAutoPublish : Boolean?,
                @SerializedName("useClippings") var useClippings : Boolean?,
                @SerializedName("useCollectionSearch") var useCollectionSearch : Boolean?,
                @SerializedName("useSharedWorkspaces") var useSharedWorkspaces : Boolean?,
                @SerializedName("useSourceSearch") var useSourceSearch : Boolean?,
                @SerializedName("useSystemWorkspace") var useSystemWorkspace : Boolean?,
                @SerializedName("useUiObjects") var useUiObjects : Boolean?,
                @SerializedName("viewOldHarvest") var viewOldHarvest : Boolean?,
                @SerializedName("viewSharedCollections") var viewSharedCollections : Boolean?,
                @SerializedName("viewSharedQueries") var viewSharedQueries : Boolean?,
                @SerializedName("startWithAgenda") var startWithAgenda: Boolean?
        )
    }
}
