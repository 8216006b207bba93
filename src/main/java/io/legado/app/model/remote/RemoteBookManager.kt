package io.legado.app.model.remote

import io.legado.app.appCtx
import io.legado.app.data.entities.Server
import io.legado.app.exception.NoStackTraceException
import io.legado.app.lib.alist.AlistClient
import io.legado.app.lib.webdav.WebDavClient
import io.legado.app.lib.webdav.WebDavException
import io.legado.app.ui.book.import_.remote.RemoteBookViewModel
import io.legado.app.ui.book.import_.remote.ServerTypeWhenMappings
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.net.URLEncoder
import java.time.OffsetDateTime

/**
 * The files of one [server]: listing, folders, and download, upload and sync of a book with its
 * local copy (a file under [localDir] at the book's path on the server); Alist requests carry the headers of the remote screen [model].
 */
class RemoteBookManager(val server: Server, val localDir: File = File(appCtx.getExternalFilesDir(null) ?: appCtx.filesDir, "remote"), val model: RemoteBookViewModel? = null) {
    val serverConfig = server.serverConfig
    val baseUrl = serverConfig.url.let { if (it.endsWith("/")) it else "$it/" }

    /** The first folder shown: the server address (WebDAV) or the Alist root. */
    val rootPath: String
        get() = if (server.type == Server.TYPE.ALIST) "/" else baseUrl

    suspend fun getRemoteBookList(path: String): List<RemoteBook> =
        when (ServerTypeWhenMappings.CASE_BY_ORDINAL[server.type.ordinal]) {
            1 -> WebDavClient(path, serverConfig.authorization).list().map {
                RemoteBook(it.displayName, it.url, it.size, it.lastModify, it.isDir)
                    .apply { isOnBookShelf = !isDir && localFile(this).exists() }
            }
            else -> {
                val params = mapOf("path" to path, "password" to serverConfig.password, "page" to 1, "per_page" to 0, "refresh" to false)
                AlistClient(model!!, baseUrl + "api/fs/list", params).load().data?.content.orEmpty().map {
                    val modified = it.modified?.let { m -> OffsetDateTime.parse(m).toInstant().toEpochMilli() } ?: 0
                    RemoteBook(it.name, baseUrl + "d" + path + it.name, it.size, modified, it.isDir, "$path${it.name}/")
                        .apply { isOnBookShelf = !isDir && localFile(this).exists() }
                }
            }
        }

    /** Creates the folder [name] in the WebDAV folder [path] (MKCOL) unless it exists (PROPFIND depth 0). */
    suspend fun makeDir(path: String, name: String): Boolean =
        WebDavClient(path.removeSuffix("/") + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20") + "/", serverConfig.authorization).let { it.exists() || it.makeAsDir() }

    fun localFile(book: RemoteBook) =
        File(localDir, if (server.type == Server.TYPE.ALIST) book.urlPath.trimEnd('/') else book.path.toHttpUrl().encodedPath)

    suspend fun download(book: RemoteBook): File = WebDavClient(book.path, serverConfig.authorization, localFile(book)).download()

    /**
     * Brings [book] and its local copy level: downloads it when there is no copy or the server's is
     * newer, uploads the copy when it is newer (the copy then takes the server's new time); returns the local file.
     */
    suspend fun sync(book: RemoteBook): File {
        if (server.type != Server.TYPE.WEBDAV) throw NoStackTraceException("sync needs a WebDAV server")
        val file = localFile(book)
        suspend fun remote() = WebDavClient(book.path, serverConfig.authorization).format(
            WebDavClient(book.path, serverConfig.authorization).request(), 0
        ).firstOrNull() ?: throw WebDavException("not found: ${book.path}")
        val remote = remote()
        when {
            !file.exists() || remote.lastModify > file.lastModified() -> download(book).setLastModified(remote.lastModify)
            file.lastModified() > remote.lastModify -> WebDavClient(book.path, serverConfig.authorization, file).upload()
                .also { file.setLastModified(remote().lastModify) }
        }
        return file
    }
}
