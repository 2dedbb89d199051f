/*
 * Wraps the backend endpoints for workspaces, sources and queries, and sends every call through
 * Webservice.connect with a path, a form-encoded or empty body and the expected response class.
 * Calls that change workspaces first store the WorkSpaceResponse the server returns in
 * App.appContext.workSpacesManager.workSpaces, then notify the caller, so the shared cache follows
 * the latest server state. Two calls chain requests: creating a workspace then saves a search into
 * it through SearchService, and deleting a workspace item then deletes the query with the same id.
 * The callbacks are optional, and most success handlers skip the caller when the parsed result is
 * null.
 */
package nl.syrorix.webservice

import com.google.gson.Gson
import nl.syrorix.App
import nl.syrorix.extensions.toFormData
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.QueryResponse
import nl.syrorix.webservice.model.SourceResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class WorkSpacesService {
		companion object {

			/**
			 * If the parsed result is null, neither callback runs, so the caller hears nothing in
			 * that case.
			 */
			fun load(onSuccess: ((WorkSpaceResponse) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {
				Webservice.connect<WorkSpaceResponse>(
					"services/ui/all/workspaces/",
					postJsonString = "",
					returnType = WorkSpaceResponse::class.java,
					onSuccess = { workSpacesResult, _ ->
						workSpacesResult?.let {
							onSuccess?.invoke(it)
						}
					},
					onError = onError
				)
			}

			fun loadSource(onSuccess: ((SourceResponse) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {
				Webservice.connect<SourceResponse>(
					"services/sources",
					postJsonString = "",
					returnType = SourceResponse::class.java,
					onSuccess = { sourcesResult, _ ->
						sourcesResult?.let {
							onSuccess?.invoke(it)
						}
					},
					onError = onError
				)
			}

			fun loadAgendaSource(onSuccess: ((SourceResponse) -> Unit)? = null, onError: ((ErrorResponse) -> Unit)? = null) {
				Webservice.connect<SourceResponse>(
					"services/calendars",
					postJsonString = "",
					returnType = SourceResponse::class.java,
					onSuccess = { calendarSourcesResult, _ ->
						calendarSourcesResult?.let {
							onSuccess?.invoke(it)
						}
					},
					onError = onError
				)
			}

			fun addNewWorkSpaceAndColumn(searchString : String, workSpaceTitle : String, isShared : Boolean,
																	 tabTitle : String, isCalendar : Boolean,
																	 onSuccess: ((String) -> Unit)? = null,
																	 onError: ((ErrorResponse) -> Unit)? = null ) {
				val data = HashMap<String, String>()
				// The order is the number of cached workspaces. With three cached it sends "3",
				// and with no cache it falls back to "0".
				data["order"] = App.appContext.workSpacesManager.workSpaces?.data?.size?.toString() ?:  0.toString()
				data["title"] = workSpaceTitle
				// The same SHARED/PRIVATE mapping is used again below to find the created
				// workspace, so the two must stay in step.
				data["wsType"] = if (isShared) "SHARED" else "PRIVATE"
				data["wsKind"] = if (isCalendar) "CALENDARS" else "COLUMN"

				Webservice.connect<WorkSpaceResponse>(
						"services/ui/all/workspaces/",
						"POST",
						data.toFormData(),
						WorkSpaceResponse::class.java,
						onSuccess = { addResult, _ ->
							addResult?.let {
								// The cache takes the full list the server returns after the POST.
								// This happens before the new workspace is looked up and the
								// search is saved.
								App.appContext.workSpacesManager.workSpaces = it
								// The new workspace is picked by title, type and an empty item
								// list; when nothing matches, the caller gets an error.
								val newWorkSpace = it.data?.firstOrNull { data ->
									data?.title == workSpaceTitle && data != null && data.items?.size == 0 &&
									data.wsType == if (isShared) "SHARED" else "PRIVATE"
								}
								newWorkSpace?.let {
									// The caller's onSuccess gets the id that saveSearch reports.
									// A null id calls neither callback.
									SearchService.saveSearch(tabTitle,searchString, it, onSuccess = { id -> id?.let { onSuccess?.invoke(it) } }, onError = onError)
								} ?: onError?.invoke(ErrorResponse(true, null))


							}
						},
						onError = onError
				)
			}

			fun addToWorkSpace(tabTitle: String, resourceId: String, workSpace: WorkSpaceResponse.Data,
												 onSuccess: ((String) -> Unit)? = null,
												 onError: ((ErrorResponse) -> Unit)? = null) {
				val data = HashMap<String, String>()
				// The order is the item count of the given workspace. A workspace with two items
				// sends "2", and null items send "0".
				data["order"] = workSpace.items?.size?.toString() ?: 0.toString()
				data["resourceId"] = resourceId
				data["resourceKind"] = "QUERY"
				data["settings"] = "{\"showDefault\":true,\"showImages\":true,\"isBig\":false,\"isVisible\":true,\"showCompact\":false,\"showDetails\":false,\"showSnippet\":false,\"autoPublish\":false,\"showAnpLive\":false}"
				data["resourceKind"] = "QUERY"
				data["title"] = tabTitle
				data["workspaceId"] =  workSpace.id.toString()

				Webservice.connect<WorkSpaceResponse>(
						"services/ui/all/workspaces/${workSpace.id}/items",
						"POST",
						data.toFormData(),
						WorkSpaceResponse::class.java,
						onSuccess = { addResult, _ ->
							addResult?.let {
								App.appContext.workSpacesManager.workSpaces = it
								// The id passed to onSuccess comes from the workspace argument,
								// not from the server response.
								onSuccess?.invoke(workSpace.id.toString())
							}
						},
						onError = onError
				)
			}


			fun putToWorkSpace(workSpaceId: String? = null, resourceId: String? = null, workspaceDestination: String? = null,
												 settings : WorkSpaceResponse.Data.WorkspaceItem.Settings? = null,
												 onSuccess: ((WorkSpaceResponse) -> Unit)? = null,
													onError: ((ErrorResponse) -> Unit)? = null) {

				val gson = Gson()
				val data = HashMap<String, String>()
				// The order is the item count of the destination workspace in the cache. It is 0
				// when the cache lacks it.
				val order = App.appContext.workSpacesManager.workSpaces?.data?.firstOrNull {
					it?.id == workspaceDestination
				}?.items?.size ?: 0
				data["order"] = order.toString()

				// With no settings, a fixed JSON default is sent. Given settings are serialized by
				// Gson instead, so their field names decide the JSON keys.
				if (settings == null) {
					data["settings"] = ("{\"showDefault\":true,\"showImages\":false,\"isBig\":false,\"isVisible\":true" +
							",\"showCompact\":false,\"showDetails\":false,\"showSnippet\":false,\"autoPublish\":false,\"showAnpLive\":false}")
				} else {
					data["settings"] = gson.toJson(settings)
				}

				// A null destination is sent as an empty workspaceId, and it also gives order 0 in
				// the lookup above.
				data["workspaceId"] = workspaceDestination ?: ""

				// String.format writes a null argument as the text "null", so a missing id still
				// yields a path.
				val url = "services/ui/all/workspaces/%s/items/%s".format(workSpaceId, resourceId)

				Webservice.connect<WorkSpaceResponse>(url,
						"PUT",
						data.toFormData(),
						WorkSpaceResponse::class.java,
						onSuccess = { putResult, _ ->
							putResult?.let {
								App.appContext.workSpacesManager.workSpaces = it
								onSuccess?.invoke(it)
							}
						},
						onError = onError
				)
			}

			fun updateWorkSpaceItemName(name : String, workSpaceId: String?, workSpaceItemId: String?,
																	onSuccess: ((ErrorResponse?) -> Unit)? = null,
																	onError: ((ErrorResponse) -> Unit)? = null ) {
				// The item id is used as the query id in the path. The cache update below matches
				// it against item resourceIds.
				val url = "services/queries/%s/name".format(workSpaceItemId)
				val data = HashMap<String, String>()
				data["name"] = name

				// The response is not a workspace list, so the cache is renamed in place instead
				// of replaced: first the workspace with the given id, then its first item with
				// that resourceId. Nothing changes if either is absent, and onSuccess runs even
				// when renameResult is null.
				Webservice.connect<ErrorResponse>(
						url,
						"PUT",
						data.toFormData(),
						ErrorResponse::class.java,
						onSuccess = { renameResult, _ ->
							App.appContext.workSpacesManager?.workSpaces?.data?.firstOrNull { it?.id == workSpaceId }
									?.items?.firstOrNull {it?.resourceId == workSpaceItemId}?.title = name
							onSuccess?.invoke(renameResult)
						},
						onError = onError
				)
			}

			fun getQueryByWorkSpaceItem(resourceId: String,
											 		onSuccess: ((QueryResponse) -> Unit)? = null,
											 		onError: ((ErrorResponse) -> Unit)? = null) {
				val url = "services/queries/%s".format(resourceId)

				Webservice.connect<QueryResponse>(
						url,
						postJsonString = "",
						returnType = QueryResponse::class.java,
						onSuccess = { query, _ ->
							query?.let { onSuccess?.invoke(it) }
						},
						onError = onError
				)
			}

			fun deleteQueryByWorkSpaceItem(resourceId: String,
																		 onSuccess: ((ErrorResponse) -> Unit)? = null,
																		 onError: ((ErrorResponse) -> Unit)? = null) {
				val url = "services/queries/%s".format(resourceId)
				Webservice.connect<ErrorResponse>(
						url,
						"DELETE",
						"",
						ErrorResponse::class.java,
						onSuccess = { deleteResult, _ ->
							deleteResult?.let { onSuccess?.invoke(it) }
						},
						onError = onError
				)
			}

			fun deleteWorkSpaceItem(workSpaceId: String?, workSpaceItemId: String?,
															onSuccess: ((WorkSpaceResponse) -> Unit)? = null,
															onError: ((ErrorResponse) -> Unit)? = null ) {
				val url =  "services/ui/all/workspaces/%s/items/%s".format(workSpaceId, workSpaceItemId)
				Webservice.connect<WorkSpaceResponse>(
					url,
					"DELETE",
					"",
					WorkSpaceResponse::class.java,
					onSuccess = { deleteResult, _ ->
						deleteResult?.let {

							// The cache takes the server's list before the query is removed. If
							// the query delete then fails, onError fires even though the item is
							// already gone from the cache.
							App.appContext.workSpacesManager.workSpaces = it

							// The removed item's id is reused as the query id, and a null id means
							// onSuccess is never called. On success the caller gets the workspace
							// list from the first request, not the result of the query delete.
							workSpaceItemId?.let {
									WorkSpacesService.deleteQueryByWorkSpaceItem(
											it,
											onSuccess = { onSuccess?.invoke(deleteResult) },
											onError = { errorMessage -> onError?.invoke(errorMessage)}
										)
								}
						}
					},
					onError = onError
				)
		}
	}
}
