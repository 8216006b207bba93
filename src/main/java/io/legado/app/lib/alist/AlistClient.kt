package io.legado.app.lib.alist

import com.google.gson.Gson
import io.legado.app.data.entities.AlistData
import io.legado.app.exception.NoStackTraceException
import com.mikepenz.aboutlibraries.ui.compose.ThreeValueCallback
import io.legado.app.help.http.okHttpClient
import io.legado.app.ui.book.import_.remote.RemoteBookViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One Alist API call: POSTs [params] as JSON to [url] (e.g. base + "api/fs/list") with the browser
 * headers of the remote screen against the server of [model] plus [headers]; an answer whose code is not 200
 * throws its message.
 */
class AlistClient(
    private val model: RemoteBookViewModel,
    private val url: String,
    private val params: Map<String, Any?>,
    private val headers: Map<String, String> = emptyMap()
) {
    suspend fun load(): AlistData {
        val builder = Request.Builder()
        val body = withContext(Dispatchers.IO) {
            ThreeValueCallback(model, 6, url, headers)(builder)
            builder.post(Gson().toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            okHttpClient.newCall(builder.build()).execute().use { it.body!!.string() }
        }
        val data: AlistData = Gson().fromJson(body, AlistDataTypeToken().type)
        if (data.code != 200) throw NoStackTraceException(data.message ?: "Alist: ${data.code}")
        return data
    }
}
