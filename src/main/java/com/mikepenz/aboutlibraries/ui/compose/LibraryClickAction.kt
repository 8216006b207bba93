package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.ui.platform.UriHandler
import com.mikepenz.aboutlibraries.entity.Library

/**
 * A library row's click in AboutLibraries' list: the list's own action when it has one, else the
 * page of the library's first licence, when that has an address.
 */
class LibraryClickAction(val library: Library, val onLibraryClick: ((Library) -> Unit)?, val uriHandler: UriHandler) : () -> Unit {
    override fun invoke() {
        val url = library.licenses.firstOrNull()?.url
        if (onLibraryClick != null) {
            onLibraryClick.invoke(library)
        } else if (!url.isNullOrBlank()) {
            try {
                uriHandler.openUri(url)
            } catch (e: Throwable) {
                println("Failed to open url: $url")
            }
        }
    }
}
