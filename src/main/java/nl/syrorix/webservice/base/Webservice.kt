/*
 * Sends HTTP requests to the app's API through one shared OkHttp client and reports the results
 * through callbacks, and also saves downloaded files. Every request gets a header set that is
 * rebuilt each time from fixed values, the device id and the login cookie held in storage, so a
 * login stored later is picked up by later calls. connect queues a request, reads the JSON body,
 * checks its hasError flag and maps it with Gson to the caller's type or to an ErrorResponse. The
 * Picasso instance uses its own client, which adds the same headers to each image request, and
 * downloadFile streams a response straight to disk.
 */
package nl.syrorix.webservice.base

import android.webkit.MimeTypeMap
import com.google.gson.GsonBuilder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.helper.EndPointHelper
import nl.syrorix.helper.NoConnection
import nl.syrorix.helper.ParserHelper
import nl.syrorix.helper.StorageHelper
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.LoginResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Okio
import org.json.JSONException
import org.json.JSONObject

class Webservice {

    companion object {

        /**
         * Shared by connect and downloadFile; its write timeout is ten times its connect and read
         * timeouts.
         */
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        /**
         * The interceptor swaps in getHeaders() as each image request is sent, so images carry
         * whatever login cookie is stored at that moment.
         */
        private val imageDownloader = OkHttp3Downloader(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().headers(getHeaders()).build())
                }
                .build()
        )

        /**
         * Built when the companion is first used, so App.appContext must already be set before any
         * member here is touched.
         */
        val picasso: Picasso = Picasso.Builder(App.appContext)
            .downloader(imageDownloader)
            .build()

        fun getApiUrl(function: String): String {
            // Plain concatenation, so the separator between the base URL and function must come
            // from one of the two strings.
            return EndPointHelper.getUrl() + function
        }

        fun getHeadersHashMap(basicAuth: String? = null): HashMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"
            headers["Accept"] = "application/json"
            headers["api-version"] = "2.2.1"
            headers["appid"] = "YOUR_APP_ID"
            headers["deviceType"] = "android"
            headers["langId"] = "nl"
            headers["api-version"] = "1.0"
            headers["deviceId"] = App.getDeviceId()
            // The value is inserted as given, with no encoding, after the "Basic " prefix.
            if (basicAuth != null) {
                headers["Authorization"] = "Basic $basicAuth"
            }
            val loginResponse =
                StorageHelper.getObject(Globals.PREF_LOGIN_RESPONSE, LoginResponse::class.java)
            // The cookie is added only when a stored login response with data exists, as
            // cookieName=cookieValue; for example, name sid and value abc give "sid=abc".
            if (loginResponse?.data != null) {
                headers["cookie"] =
                    "${loginResponse.data?.cookieName}=${loginResponse.data?.cookieValue}"
            }

            return headers
        }

        fun getHeaders(basicAuth: String? = null): Headers {
            return Headers.of(getHeadersHashMap(basicAuth))
        }

        /**
         * Queues the request and returns the Call, which the caller can cancel. The callbacks run
         * on OkHttp's worker threads, not the main thread, and requestReference is passed back to
         * onSuccess, or 0 when it is null.
         */
        fun <T> connect(
            requestFunction: String,
            requestMethod: String = "GET",
            postJsonString: String? = null,
            returnType: Type,
            basicAuth: String? = null,
            onSuccess: ((T, Int) -> Unit)? = null,
            onError: ((ErrorResponse) -> Unit)? = null,
            requestReference: Int? = null
        ): Call {

            val apiUrl = getApiUrl(requestFunction)
            // The match is exact and case-sensitive, so any other string, including "post", builds
            // a GET. Only that fallback branch passes basicAuth into the headers.
            val request: Request = when (requestMethod) {
                "POST" ->
                    Request.Builder()
                        .headers(getHeaders())
                        .post(
                            RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                postJsonString
                            )
                        )
                        .url(apiUrl)
                        .build()
                "PUT" ->
                    Request.Builder()
                        .headers(getHeaders())
                        .put(
                            RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                postJsonString
                            )
                        )
                        .url(apiUrl)
                        .build()
                "DELETE" ->
                    Request.Builder()
                        .headers(getHeaders())
                        .url(apiUrl)
                        .delete()
                        .build()
                else ->
                    Request.Builder()
                        .headers(getHeaders(basicAuth))
                        .url(apiUrl)
                        .build()
            }

            val call = client.newCall(request)

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    // Connection failures and timeouts reach the caller as a NoConnection, which
                    // is passed where an ErrorResponse is expected.
                    onError?.invoke(NoConnection(true))
                }

                override fun onResponse(call: Call, response: Response) {
                    val gson = GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'")
                        .create()

                    // For non-2xx responses the body is only closed; only the status code reaches
                    // the caller.
                    if (!response.isSuccessful) {
                        response.close()
                        onError?.invoke(
                            ErrorResponse(
                                hasError = true,
                                data = ErrorResponse.Data(null, response.code())
                            )
                        )
                    } else {
                        try {
                            // A body can be read only once, so it is read into a string that the
                            // later steps share.
                            var responseBodyString = response.body()!!.string()

                            // A body that is not a JSON object, such as an array or plain text,
                            // throws here and ends in the generic error below. The hasError check
                            // uses this parse of the body as it was received.
                            val jsonObject = JSONObject(responseBodyString)
                            // Workspace settings need extra preprocessing before Gson can map them
                            if (returnType == WorkSpaceResponse::class.java) {
                                responseBodyString =
                                    ParserHelper.settingsParser(responseBodyString)
                            }

                            // A 2xx response still counts as an error when its JSON sets hasError
                            // to true.
                            if (jsonObject.has("hasError") && jsonObject.getBoolean("hasError")) {
                                onError?.invoke(gson.fromJson(responseBodyString,
                                    ErrorResponse::class.java))
                            } else {
                                println(responseBodyString)
                                try {
                                    onSuccess?.invoke(
                                        gson.fromJson(
                                            responseBodyString,
                                            returnType
                                        ), requestReference ?: 0
                                    )
                                } catch (e: NoSuchElementException) {
                                    // If Gson raises NoSuchElementException during mapping, the
                                    // request counts as a success with a null result, so onSuccess
                                    // handlers must accept null.
                                    onSuccess?.invoke(null as T, requestReference ?: 0)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // This error has no data, so unlike a non-2xx response it carries no
                            // status code.
                            onError?.invoke(ErrorResponse(true, null))
                        }
                    }
                }
            })

            return call
        }

        /**
         * Blocking download meant for a background thread. Returns null without any request when
         * dir is null, and throws IOException carrying the status code for a non-2xx response.
         */
        @Throws(IOException::class)
        fun downloadFile(url: String, dir: File?, name: String?, fileExt: String?): File? {
            if (dir != null) {
                val request = Request.Builder()
                    .url(url)
                    .headers(getHeaders())
                    .build()

                val response = client.newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP " + response.code())
                }

                val contentType = response.header("content-type", null)
                val extensionFromMimeType =
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)

                // The extension from the server's content type wins; for example, audio/mpeg gives
                // ".mp3". Otherwise fileExt is used as given, so it has to include its own dot.
                val ext = if (extensionFromMimeType != null) ".$extensionFromMimeType" else fileExt

                // A given name makes a fixed path in dir, which replaces any file already there.
                // Without a name, a new temp file with the AUDIO prefix and a generated middle
                // part is created.
                val file = if (name != null) {
                    File(dir.absolutePath, java.lang.String.format("%s%s", name, ext))
                } else {
                    File.createTempFile("AUDIO", ext, dir)
                }

                val sink = Okio.buffer(Okio.sink(file))

                // Both use blocks close the response source and the file sink once the copy ends
                // or fails.
                response.body()?.source().use { source ->
                    sink.use { it.writeAll(source) }
                }

                return file
            }
            return null
        }
    }

}
