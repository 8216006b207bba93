package io.legado.app.lib.webdav

import io.legado.app.exception.NoStackTraceException

/** A WebDAV request that the server refused or answered with something else than expected. */
class WebDavException(msg: String) : NoStackTraceException(msg)
