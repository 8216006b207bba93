package io.legado.app.model.remote

/**
 * A file or folder of a remote server: [path] is its full URL (WebDAV) or Alist download address,
 * [urlPath] its Alist path ending in "/"; [isOnBookShelf] when a local copy exists.
 */
data class RemoteBook(
    val filename: String,
    val path: String,
    val size: Long,
    val lastModify: Long,
    val isDir: Boolean,
    val urlPath: String = "",
    var isOnBookShelf: Boolean = false
)
