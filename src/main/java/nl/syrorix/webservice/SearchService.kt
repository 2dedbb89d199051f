/*
 * Sends search requests and saved-query writes to the server by building a request path and body,
 * then passing both to Webservice.connect, which hands the parsed response to the caller's
 * callbacks. search posts the query string as the request body to an item or calendar search
 * endpoint, adding paging, order and highlight parameters to the path. saveSearch creates or
 * updates a stored query; a new query is then chained into WorkSpacesService to attach it to a
 * workspace tab. Both functions live in the companion object and keep no state between calls.
 */
package nl.syrorix.webservice

import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.QuerySavedResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import java.text.SimpleDateFormat
import java.util.Date

class SearchService {

    companion object {

        fun search(searchString: String,
                   fromId: String? = null,
                   addSnippet: Boolean? = null,
                   orderBy: String? = null,
                   searchType:Int? = 0,
                   onSuccess: ((response: ArticleResponse, responseCode: Int) -> Unit)? = null,
                   onError: ((error: ErrorResponse) -> Unit)? = null) {

            // A mutable copy is needed because calendar mode appends extra fields to the body
            // text.
            var searchStr = searchString
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // Both endpoint variants use the same paging: 50 items per page, starting at the
            // offset given by fromId.
            var url = String.format("services/items/searchresult?expand=list&count=50&offset=%s&includeFacets=1", fromId)

            // Add search period and change url
            if (searchType != null && searchType == 1) {
                // Only searchType 1 switches to the calendar endpoint; the default 0 and null keep
                // the item search.
                url = String.format("services/calendars/items/searchresult?expand=list&count=50&offset=%s&includeFacets=1", fromId)
                // The date and period go into the body, not the path; the date is today's date in
                // year-month-day form.
                searchStr += "&fromDate=" + formatter.format(Date())
                searchStr += "&period=-1"
            }

            // Add search order
            if (orderBy != null) {
                url += "&orderby=" + orderBy
            }

            // Search snippet
            if (addSnippet != null && addSnippet) {
                url += "&highlightClass=h1"
            }

            // The response is parsed as ArticleResponse, and onSuccess receives it together with
            // the HTTP response code.
            Webservice.connect(url, "POST", searchStr, ArticleResponse::class.java, null, onSuccess, onError)
        }

        fun saveSearch(tabTitle: String? = null,
                       searchString: String,
                       workSpace: WorkSpaceResponse.Data? = null,
                       resourceIdToEdit: String? = null,
                       onSuccess: ((response: String?) -> Unit)? = null,
                       onError: ((error: ErrorResponse) -> Unit)? = null) {
            var url = "services/queries"
            var method = "POST"

            // Edit
            if (resourceIdToEdit != null) {
                // An edit addresses the existing query by its id in the path and replaces it with
                // PUT.
                url = "services/queries/" + resourceIdToEdit
                method = "PUT"
            }

            // A create (POST to services/queries) reports success only through addToWorkSpace, and
            // only when the new id, tabTitle and workSpace are all non-null. Otherwise
            // onSuccess is not called. An edit (PUT) answers "SUCCESS" directly.
            Webservice.connect(url, method, searchString, QuerySavedResponse::class.java, null, { response: QuerySavedResponse, responseCode: Int ->
                if (resourceIdToEdit == null) // Add
                {
                    response?.let {
                        val queryId = response.data?.id
                        queryId?.let {
                            tabTitle?.let {
                                workSpace?.let {
                                    // onSuccess and onError are passed on unchanged, so on a
                                    // create the workspace call decides which of them fires.
                                    WorkSpacesService.addToWorkSpace(tabTitle, queryId, workSpace, onSuccess, onError)
                                }
                            }
                        }
                    }
                } else { // Edit
                    onSuccess?.invoke("SUCCESS")
                }

            }, onError)
        }
    }
}
