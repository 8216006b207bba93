package helper

/**
 * A helper that can be switched on or off and shut down.
 */
interface Helper {
    fun isEnabled(): Boolean

    fun shutdown()
}
