package nl.syrorix.webservice

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.extensions.FromDateFormat
import nl.syrorix.extensions.toFormData
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ArticleDetailMediaResponse
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.RegionResponse
import nl.syrorix.webservice.model.SectionResponse
import org.joda.time.DateTime

/**
 * ArticleService
 * ---------------
 * This class is responsible for getting the articles and getting the articles for the related screens.
 */
class ArticleService{

	companion object {

		/**
		 * Get the articles
		 *
		 * @param workSpaceResourceId the workspace ID
		 * @param onSuccess the success function
		 * @param onError the error function
		 * @param fromItemId from the article ID
		 * @param toItemId to the article ID
		 * @param searchQuery the search query
		 * @param addSnippet should add the snippet
		 * @param requestReference the request reference
		 * @param fromDate from date
		 */
		fun get(
				workSpaceResourceId: String?,
				fromItemId: String?,
				toItemId: String?,
				searchQuery: String? = null,
				wsKind: String? = null,
				isCalendarQuery: Boolean? = false,
				addSnippet: Boolean? = null,
				onSuccess: ((ArticleResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null,
				requestReference: Int,
				fromDate: DateTime? = null,
				is360: Boolean? = false,
				isSection: Boolean? = null,
				sectionId: String? = null,
				regionId: String? = null
		){
			// With no workspace ID, no request is made and neither callback runs.
			if(workSpaceResourceId != null) {
				val formatDate = SimpleDateFormat("yyyy-MM-dd")
				var itemsUrl = "";

				if(searchQuery != null) {
					// isCalendarQuery routes to the queries path even when wsKind names a
					// calendar, because this check comes first.
					if(wsKind == "QUERY" || isCalendarQuery == true) {
						itemsUrl = "services/queries/%a/items/searchresult?expand=list".replace("%a", workSpaceResourceId)
					}else if(wsKind == "CALENDAR" || wsKind == "CALENDARS") {
						itemsUrl = "services/calendars/%a/items/searchresult?expand=list".replace("%a", workSpaceResourceId)
					}else{
						itemsUrl = "services/sources/%a/items/searchresult?expand=list".replace("%a", workSpaceResourceId)
					}
				}else{
					if(wsKind == "QUERY") {
						itemsUrl = "services/queries/%a/items?expand=list".replace("%a", workSpaceResourceId)
					}else if (isSection == true && sectionId != null) {
						itemsUrl = "services/newslettercontent/%a/context/sections/%b/items?expand=list".replace("%a", workSpaceResourceId).replace("%b", sectionId)
					}else if (isSection == false) {
						// A null sectionId is substituted as an empty string. A null isSection
						// falls through to the plain sources path.
						itemsUrl = "services/sources/%a/context/searches/%b/items?expand=list".replace("%a", workSpaceResourceId).replace("%b", sectionId ?: "")
					}else{
						itemsUrl = "services/sources/%a/items?expand=list".replace("%a", workSpaceResourceId)
					}
				}

				if(regionId != null) {
					// regionId is joined as text before the Uri is parsed, so it is placed as
					// given rather than through appendQueryParameter.
					itemsUrl += "&" + "regionId" + "=" + regionId
				}

				if(is360 == true) {
					// This runs after the path is chosen and regionId is appended, so it rewrites
					// every "sources" in the string. Queries and calendars paths do not contain it
					// and pass through unchanged.
					itemsUrl = itemsUrl.replace("sources", "newslettercontent")
				}

				// itemsUrl is relative and already carries expand=list. The builder appends each
				// parameter below after it.
				val builtUri = Uri.parse(itemsUrl).buildUpon()

				var method = "GET"
				var body: String? = null


				// A search turns the request into a POST whose body is the raw query string. The
				// URL keeps only the paging and facet parameters.
				if(searchQuery != null) {
					var queryString = searchQuery.toString()

					// Calendar queries add today's date, formatted yyyy-MM-dd in the device time
					// zone, and period=1 to the body rather than to the URL.
					if(isCalendarQuery == true) {
						val date = formatDate.format(Date())
						queryString += "&fromDate=$date"
						queryString += "&period=1"
					}

					body = queryString
					method = "POST"
					builtUri.appendQueryParameter("includeFacets", "1")
				}

				if(fromDate != null) {
					builtUri.appendQueryParameter("fromDate", FromDateFormat.format(fromDate.toDate()))
				}

				if(fromItemId != null) {
					// fromItem is sent only when requestReference is 0 and this is not a search.
					// toItem is sent only when requestReference is 1, so the reference picks which
					// paging bound is used.
					if(requestReference == 0 && searchQuery == null) {
						builtUri.appendQueryParameter("fromItem", fromItemId)
					}
				}


				if(searchQuery != null) {

					if(fromDate != null) {
						// Search paging uses the number of articles already held locally as the
						// offset. A search with a fromDate counts the "CS-" list and a plain
						// search counts the "SEARCH-" list, so with 50 loaded items the next
						// request asks for offset=50.
						builtUri.appendQueryParameter("offset", App.appContext.newsManager.getWorkSpaceArticles("CS-$workSpaceResourceId").size.toString())
					}else{
						builtUri.appendQueryParameter("offset", App.appContext.newsManager.getWorkSpaceArticles("SEARCH-$workSpaceResourceId").size.toString())
					}
				}

				if(addSnippet == true) {
					builtUri.appendQueryParameter("highlightClass", "h1")
				}

				if(toItemId != null) {
					if(requestReference == 1) {
						builtUri.appendQueryParameter("toItem", toItemId)
					}
				}

				// Page size is fixed at 50 and is added to every request, whatever the paging
				// bounds.
				builtUri.appendQueryParameter("count", 50.toString())

				val url = builtUri.build().toString()
				Webservice.connect(url, method, body, ArticleResponse::class.java, onSuccess = onSuccess, onError = onError, requestReference = requestReference)
			}
		}

		/**
		 * Get the calendarArticles
		 *
		 * @param workSpaceResourceId string with workspaceId
		 * @param fromDate string with the date
		 * @param onError the on error function
		 * @param onSuccess the on success function
		 * @param isCalendarQuery is this a calendar query.
		 */
		fun getCalendar(
				workSpaceResourceId: String?,
				fromDate: String?,
				onSuccess: ((ArticleResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null,
				isCalendarQuery: Boolean? = false
		){
			val days = 30
			// isCalendarQuery selects the queries path instead of calendars. The window is always
			// 30 days from fromDate, which is inserted as given.
			val urlString = String.format(if(isCalendarQuery == true) "services/queries/%s/items?expand=list&fromDate=%s&numDays=%s" else "services/calendars/%s/items?expand=list&fromDate=%s&numDays=%s", workSpaceResourceId, fromDate, days)

			val builtUri = Uri.parse(urlString).buildUpon()

			val url = builtUri.build().toString()
			// This always reports requestReference 0.
			Webservice.connect(url, "GET", returnType = ArticleResponse::class.java, onSuccess = onSuccess, onError = onError, requestReference = 0)
		}

		/**
		 * Get the articleDetails
		 *
		 * @param workSpaceArticle workspaceArticle
		 * @param onSuccess the success function
		 * @param onError the error function
		 * @param includeRelated includeRelated
		 * @param isSearch should search
		 * @param workSpaceId workspaceId
		 * @param resourceKind resourceKind
		 */
		fun getDetails(
				workSpaceArticle: ArticleResponse.Data.Item,
				includeRelated: Int = 0,
				isSearch: Boolean? = false,
				workSpaceId: String? = null,
				resourceKind: String? = null,
				is360: Boolean? = false,
				onSuccess: ((ArticleDetailResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			var requestUrl = ""

			if(isSearch == true) {
				if(resourceKind == "QUERY") {
					requestUrl = if(workSpaceId != null) String.format("services/queries/%s/items/searchresult/%s", workSpaceId, workSpaceArticle.id) else ""
				}else if(resourceKind == "SOURCE") {
					requestUrl = if(workSpaceId != null) String.format("services/sources/%s/items/searchresult/%s", workSpaceId, workSpaceArticle.id) else ""
				}else if(resourceKind == "EVENT" && workSpaceId != null) {
					// Event searches go through the sources path with the workspace ID. Non-search
					// events use the calendars path with the article's own sourceId.
					requestUrl = String.format("services/sources/%s/items/searchresult/%s", workSpaceId, workSpaceArticle.id)
				}else{
					requestUrl = String.format("services/items/searchresult/%s", workSpaceArticle.id)
				}

				// Search details also request highlighting with class h1, matching the snippet
				// option in get.
				requestUrl += "?highlightClass=h1&includeRelated=$includeRelated"
			}else{
				if(resourceKind == "QUERY") {
					requestUrl = if(workSpaceId != null) String.format("services/queries/%s/items/%s", workSpaceId, workSpaceArticle.id) else ""
				}else if(resourceKind == "EVENT") {
					requestUrl = String.format("services/calendars/%s/items/%s", workSpaceArticle.sourceId, workSpaceArticle.id)
				}else{
					requestUrl = String.format("services/sources/%s/items/%s", workSpaceArticle.sourceId, workSpaceArticle.id)
				}

				requestUrl += "?includeRelated=$includeRelated"
			}

			if(is360 == true) {
				// The slashes limit the rewrite to the sources path segment. Queries and calendars
				// URLs keep their path.
				requestUrl = requestUrl.replace("/sources/", "/newslettercontent/")
			}

			// Both branches above already open the query with "?", so this is always joined with
			// "&".
			requestUrl += "&includeVersions=1"

			Webservice.connect(requestUrl, returnType = ArticleDetailResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the related articles (alike)
		 *
		 * @param sourceId string with workspaceId
		 * @param articleId string with articleId
		 * @param fromItemId  string with fromArticleId
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getLike(
				sourceId: String?,
				articleId: String?,
				fromItemId: String?,
				onSuccess: ((ArticleResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			var requestUrl = String.format("services/sources/%s/items/%s/related?expand=list&count=10", sourceId, articleId)
			if(fromItemId != null) requestUrl += "&fromItem=$fromItemId"
			Webservice.connect(requestUrl, returnType = ArticleResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the related articles (Topic)
		 *
		 * @param sourceId string with workspaceId
		 * @param articleId string with articleId
		 * @param fromItemId string with fromArticleId
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getTopic(
				sourceId: String?,
				articleId: String?,
				fromItemId: String? ,
				onSuccess: ((ArticleResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			// A first request without fromItem asks for 3 topic items. Paging from an item asks
			// for 10.
			val requestNumber = if(fromItemId != null) Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE_MORE else Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE

			var requestUrl = String.format(Globals.WS_ARTICLE_SOURCES_DETAIL_DOSSIER, sourceId, articleId, requestNumber)

			if(fromItemId != null) requestUrl += "&fromItem=$fromItemId"

			Webservice.connect(requestUrl, returnType = ArticleResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the media
		 *
		 * @param detailArticle articleDetail
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getMedia(
				detailArticle: ArticleDetailResponse.Data,
				is360: Boolean? = false,
				onSuccess: ((ArticleDetailMediaResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			// The template is rewritten before formatting, so the source and id values are never
			// touched by the replace.
			val requestUrl = if(is360 == true) "services/sources/%s/items/%s/media".replace("/sources/", "/newslettercontent/") else "services/sources/%s/items/%s/media"
			val formattedUrl = String.format(requestUrl, detailArticle.source, detailArticle.id)
			Webservice.connect(formattedUrl, returnType = ArticleDetailMediaResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the related media
		 *
		 * @param detailArticle ArticleDetails
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getMediaRelated(
				detailArticle: ArticleDetailResponse.Data,
				onSuccess: ((ArticleMediaRelatedResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			val requestUrl = String.format("services/sources/%s/items/%s/related?expand=list&kind=PHOTO", detailArticle.source, detailArticle.id)
			Webservice.connect(requestUrl, returnType = ArticleMediaRelatedResponse::class.java, onSuccess = onSuccess, onError = onError)
		}


		/**
		 * Get the live Calendar
		 *
		 * @param hasPlanned should get planned calendar
		 * @param sourceId string with sourceId
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getLiveCalendar(
				hasPlanned: Boolean,
				sourceId: String,
				onSuccess: ((ArticleResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			val requestUrl = if(hasPlanned) String.format("services/sources/%s/context/planned?expand=list", sourceId) else String.format("services/sources/%s/context/events?expand=list", sourceId)
			Webservice.connect(requestUrl, returnType = ArticleResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the sections
		 *
		 * @param isSections should only get sections
		 * @param sourceId string with sourceId
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getSections(
				isSections: Boolean,
				sourceId: String?,
				onSuccess: ((SectionResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			var requestUrl = ""
			// These are the same two context paths that get uses for sections (isSection true) and
			// searches (isSection false).
			requestUrl = if(isSections) String.format("services/newslettercontent/%s/context/sections", sourceId) else String.format("services/sources/%s/context/searches", sourceId)
			Webservice.connect(requestUrl, returnType = SectionResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Get the regions
		 *
		 * @param sourceId string with sourceId
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun getRegions(
				sourceId: String?,
				onSuccess: ((RegionResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			val requestUrl = String.format("services/sources/%s/context/regions", sourceId)
			Webservice.connect(requestUrl, returnType = RegionResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Send the mail to mail address
		 *
		 * @param workSpaceId string with workspaceId
		 * @param wsType the type ov workspace
		 * @param id string with Id
		 * @param email the email address
		 * @param subject the email subject
		 * @param message the email message
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun sendArticle(
				workSpaceId: String?,
				id: String?,
				email: String,
				subject: String,
				message: String,
				wsType: String,
				onSuccess: ((ErrorResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			// Create form data
			val formData: HashMap<String, String> = HashMap()
			// The email address is sent under the "username" form field.
			formData["username"] = email
			formData["subject"] = subject
			formData["comment"] = message

			// Sent the mail
			var requestUrl = String.format("services/sources/%s/items/%s/mail", workSpaceId, id)

			// Any wsType other than QUERY or CALENDAR, NOTIFICATION included, mails through the
			// sources path.
			if(wsType == "QUERY") {
				requestUrl = String.format("services/queries/%s/items/%s/mail", workSpaceId, id)
			}else if(wsType == "CALENDAR") {
				requestUrl = String.format("services/calendars/%s/items/%s/mail", workSpaceId, id)
			}else if(wsType == "NOTIFICATION") {
				requestUrl = String.format("services/sources/%s/items/%s/mail", workSpaceId, id)
			}

			// The mail endpoint's reply is parsed as ErrorResponse on success as well.
			Webservice.connect(requestUrl, "POST", formData.toFormData(), ErrorResponse::class.java, onSuccess = onSuccess, onError = onError)
		}

		/**
		 * Follow a article
		 *
		 * @param id string with Id
		 * @param onSuccess the success function
		 * @param onError the error function
		 */
		fun followArticle(
				id: String,
				onSuccess: ((ErrorResponse, Int) -> Unit)? = null,
				onError: ((ErrorResponse) -> Unit)? = null
		){
			// Create form data
			val formData: HashMap<String, String> = HashMap()
			formData["item"] = id
			// The subscription kind FOLLOW is sent together with the item ID.
			formData["kind"] = "FOLLOW"

			// Make the webservice
			Webservice.connect("services/settings/subscriptions/items", "POST", formData.toFormData(), ErrorResponse::class.java, onSuccess = onSuccess, onError = onError)
		}
	}
}
