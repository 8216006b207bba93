package io.legado.app.exception

/**
 * An error shown to the user by its message alone; it records no stack trace.
 */
open class NoStackTraceException(msg: String) : RuntimeException(msg) {
    override fun fillInStackTrace(): Throwable = this
}
