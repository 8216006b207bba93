package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.ui.platform.UriHandler

/**
 * A library row's click in AboutLibraries' list: the list's own action when it has one, else the
 * page of the library's first licence, when that has an address.
 */
class t(val library: v3.i_2, val onLibraryClick: ((v3.i_2) -> Unit)?, val uriHandler: UriHandler) : () -> Unit {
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
