package io.legado.app.lib.alist

import com.google.gson.Gson
import io.legado.app.data.entities.AlistData
import io.legado.app.exception.NoStackTraceException
import io.legado.app.help.http.addHeaders
import io.legado.app.help.http.okHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One Alist API call: POSTs [params] as JSON to [url] (e.g. base + "api/fs/list") with the browser
 * headers of the remote screen against [serverUrl] plus [headers]; an answer whose code is not 200
 * throws its message.
 */
class AlistClient(
    private val serverUrl: String,
    private val url: String,
    private val params: Map<String, Any?>,
    private val headers: Map<String, String> = emptyMap()
) {
    suspend fun load(): AlistData {
        val builder = Request.Builder()
        val body = withContext(Dispatchers.IO) {
            builder.header("origin", serverUrl)
            builder.header("Referer", serverUrl)
            builder.header("accept", "application/json, text/plain, */*")
            builder.header("content-type", "application/json;charset=UTF-8")
            builder.header(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
            )
            builder.url(url)
            addHeaders(builder, headers)
            builder.post(Gson().toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            okHttpClient.newCall(builder.build()).execute().use { it.body!!.string() }
        }
        val data: AlistData = Gson().fromJson(body, AlistDataTypeToken().type)
        if (data.code != 200) throw NoStackTraceException(data.message ?: "Alist: ${data.code}")
        return data
    }
}
