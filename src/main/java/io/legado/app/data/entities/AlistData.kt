package io.legado.app.data.entities

import com.google.gson.annotations.SerializedName

/**
 * The envelope of an Alist v3 API answer: [code] 200 on success, else [message] says why. [data] is
 * a folder page (api/fs/list: [Data.content]) or one entry (api/fs/get: [Data.rawUrl] and the rest).
 */
class AlistData(val code: Int = 0, val message: String? = null, val data: Data? = null) {
    class Data(
        val content: List<Data>? = null,
        val name: String = "",
        val size: Long = 0,
        @SerializedName("is_dir") val isDir: Boolean = false,
        val modified: String? = null,
        @SerializedName("raw_url") val rawUrl: String? = null
    )
}
