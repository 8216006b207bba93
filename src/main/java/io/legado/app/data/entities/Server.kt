package io.legado.app.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import okhttp3.Credentials

/**
 * A saved WebDAV or Alist server (table `servers`); [config] holds its [ServerConfig] as JSON.
 */
@Entity(tableName = "servers")
data class Server(
    @PrimaryKey
    val id: Long = System.currentTimeMillis(),
    val name: String = "",
    val type: TYPE = TYPE.WEBDAV,
    val config: String? = null,
    val sortNumber: Int = 0
) {
    enum class TYPE { WEBDAV, ALIST }

    val serverConfig: ServerConfig
        get() = config?.let { Gson().fromJson(it, ServerConfig::class.java) } ?: ServerConfig()

    val serverUrl: String get() = serverConfig.url

    /** The address and account of a server; [authorization] is the Basic header value of the account. */
    data class ServerConfig(val url: String = "", val username: String = "", val password: String = "") {
        val authorization: String get() = Credentials.basic(username, password)

        fun toJson(): String = Gson().toJson(this)
    }
}
