package io.legado.app.lib.webdav

import app.dispatch.SwitchedCallable

/** One entry of a PROPFIND answer: [url] is its absolute address, [lastModify] in epoch ms. */
data class WebDavResource(
    val url: String,
    val displayName: String,
    val size: Long,
    val contentType: String,
    val resourceType: String,
    val lastModify: Long
) {
    /** A folder by its content type, or by a resource type containing "collection" in any case. */
    val isDir: Boolean
        get() = SwitchedCallable(this, 13)() as Boolean
}
