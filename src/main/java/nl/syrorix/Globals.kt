/*
 * Shared compile-time constants: the preferences file name and keys, numeric limits for loading
 * and paging, an email pattern, and relative web-service path templates. The object holds no
 * mutable state.
 */
package nl.syrorix

object Globals {

    /**
     * App.onCreate passes this name to getSharedPreferences, so renaming it points the app at a
     * different, empty preferences file.
     */
    const val APP_PREFERENCES = "ANP_APPLICATION_PREF"
    const val PREF_LOGIN_REQUEST = "PREF_LOGIN_REQUEST"
    const val PREF_LOGIN_RESPONSE = "PREF_LOGIN_RESPONSE"
    const val PREF_LAST_SHARED_EMAIL = "PREF_LAST_SHARED_EMAIL"

    // Application settings
    const val LOAD_NUMBER_OF_DAYS: Int = 30 // Number of days to load
    const val APP_SETTING_NUMBER_OF_RELATED_ARTICLE: Int = 3                // Number of related articles
    const val APP_SETTING_NUMBER_OF_RELATED_ARTICLE_MORE: Int = 10          // Number of related articles when showing more
    const val APP_SETTING_NUMBER_OF_ARTICLE_PER_REQUEST: Int = 50           // Number of articles loading per request
    const val CALENDAR_NUMBER_OF_WEEKS_TO_SHOW: Int = 100
    const val ANP_LIVE_DATA_LOAD_INTERVAL = 120000

    // Information
    const val EMAIL_VALIDATION: String = "^([0-9a-zA-Z]([-.+\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})\$"

    // Webservices
    const val WS_CHANGE_PASSWORD = "services/users/currentuser/pwd"
    /**
     * These paths have no host and no leading slash. Each %s marks one value, filled in the order
     * it appears.
     */
    const val WS_CURRENT_USER = "services/users/currentuser"
    const val WS_LOGIN = "services/login"
    const val WS_PASSWORD_NEW_PASSWORD = "services/login/%s"
    const val WS_SEND_EMAIL = "services/sources/%s/items/%s/mail"
    const val WS_PASSWORD_FORGOTTEN_REQUEST = "services/users/%s/forgotten"
    const val WS_SOURCES = "services/sources"
    /**
     * This template and the other %a templates use %a and %b as their markers instead of %s, so
     * the code that fills them must handle those markers.
     */
    const val WS_ARTICLE_SOURCES = "services/sources/%a/items?expand=list"
    const val WS_ARTICLE_SOURCES_SEARCH = "services/sources/%a/items/searchresult?expand=list"
    const val WS_ARTICLE_SOURCES_SEARCH_SECTION = "services/sources/%a/context/searches/%b/items?expand=list"
    const val WS_ARTICLE_SOURCES_SECTION = "services/newslettercontent/%a/context/sections/%b/items?expand=list"
    const val WS_ARTICLE_SOURCES_360 = "services/newslettercontent/%a/items?expand=list"
    const val WS_ARTICLE_SOURCES_DETAIL = "services/sources/%s/items/%s"
    const val WS_ARTICLE_SOURCES_DETAIL_SEARCH = "services/sources/%s/items/searchresult/%s"
    /**
     * Takes three values: the source, the item, and the related count.
     * WS_ARTICLE_SOURCES_DETAIL_RELATED instead fixes count=10 and takes fromItem as its third
     * value.
     */
    const val WS_ARTICLE_SOURCES_DETAIL_DOSSIER = "services/sources/%s/items/%s/related?expand=list&count=%s&relation=topic&includeTotalCounts=1"
    const val WS_ARTICLE_SOURCES_DETAIL_RELATED = "services/sources/%s/items/%s/related?expand=list&count=10&fromItem=%s"
    const val WS_ARTICLE_SOURCES_DETAIL_MEDIA = "services/sources/%s/items/%s/media"
    const val WS_ARTICLE_SOURCES_DETAIL_MEDIA_RELATED = "services/sources/%s/items/%s/related?expand=list&kind=PHOTO"
    const val WS_ARTICLE_SOURCES_DETAIL_MEDIA_URL = "services/sources/%s/items/%s/media/%s"
    const val WS_ARTICLE_SOURCES_DETAIL_MEDIA_RELATED_URL = "services/items/%s/media/imgLow"
    /**
     * The fixed count=50 has the same value as APP_SETTING_NUMBER_OF_ARTICLE_PER_REQUEST but is
     * written out, so changing one does not change the other. The single %s is the offset.
     */
    const val WS_SEARCH = "services/items/searchresult?expand=list&count=50&offset=%s&includeFacets=1"
    const val WS_SEARCH_CALENDAR = "services/calendars/items/searchresult?expand=list&count=50&offset=%s&includeFacets=1"
    const val WS_SEARCH_QUERY_SAVE = "services/queries"
    const val WS_SEARCH_DETAIL = "services/items/searchresult/%s"
    const val WS_ARTICLE_QUERIES = "services/queries/%a/items?expand=list"
    const val WS_ARTICLE_QUERIE_SEARCH_CAL = "services/calendars/%a/items/searchresult?expand=list"
    const val WS_ARTICLE_QUERIE_SEARCH = "services/queries/%a/items/searchresult?expand=list"
    const val WS_DETAIL_QUERIES = "services/queries/%s/items/%s"
    const val WS_WORKSPACE_ITEM_QERY = "services/queries/%s"
    const val WS_WORKSPACE_ITEM_NAME = "services/queries/%s/name"
    /**
     * Ends with a slash, so a value can be appended directly as the next segment.
     * WS_UI_OBJECTS_PUT ends the same way.
     */
    const val WS_WORKSPACES = "services/ui/all/workspaces/"
    const val WS_SETTINGS_ALERT_360 = "services/settings/alerts/newsletters"
    const val WS_SETTINGS_PRESS_ALERT = "services/settings/alerts/pressalert"
    const val WS_SETTINGS_NOTIFICATION = "services/settings/alerts/notification/resources"
    const val WS_SEND_EMAIL_EVENT = "services/calendars/%s/items/%s/mail"
    const val WS_SEND_EMAIL_QUERY = "services/queries/%s/items/%s/mail"
    const val WS_SEND_EMAIL_NOTIFICATION = "services/sources/items/%s/mail"
    const val WS_DETAIL_EVENT = "services/calendars/%s/items/%s"
    const val WS_DETAIL_EVENT_SEARCH = "services/sources/%s/items/searchresult/%s"
    const val WS_DETAIL_QUERIES_SEARCH = "services/queries/%s/items/searchresult/%s"
    const val WS_DETAIL_SOURCES = "services/sources/%s/items/searchresult/%s"
    const val WS_GET_REGION_ITEMS = "services/sources/%s/context/regions"
    const val WS_GET_LIVE_CALENDAR = "services/sources/%s/context/events?expand=list"
    const val WS_GET_LIVE_CALENDAR_PLANNED = "services/sources/%s/context/planned?expand=list"
    const val WS_GET_SECTION_ITEMS = "services/newslettercontent/%s/context/sections"
    const val WS_GET_SEARCH_ITEMS = "services/sources/%s/context/searches"
    /**
     * Takes three values in order: the calendar, fromDate, and numDays. WS_CALENDAR_QUERY uses the
     * same order with a query in place of the calendar.
     */
    const val WS_CALENDAR = "services/calendars/%s/items?expand=list&fromDate=%s&numDays=%s"
    const val WS_CALENDAR_QUERY = "services/queries/%s/items?expand=list&fromDate=%s&numDays=%s"
    const val WS_IMG_LOW = "services/sources/%s/items/%s/media/imgLow"
    const val WS_AGENDA_SOURCES = "services/calendars"
    const val WS_SUBSCRIBE_ITEM = "services/settings/subscriptions/items"
    const val WS_SETTINGS_DEVICE = "services/settings/devices"
    const val WS_UI_OBJECTS_PUT = "services/ui/objects/"
    /**
     * Ends with kind=, so the kind value is appended directly after the equals sign.
     */
    const val WS_UI_OBJECTS = "services/ui/objects?kind="
    const val WS_WORKSPACES_SETTINGS = "services/ui/all/workspaces/%s/items/%s"
    const val WS_SETTINGS_DELETE_ACCOUNT = "services/users/currentuser/disableaccount"

}
