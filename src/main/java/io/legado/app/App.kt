package io.legado.app

import android.app.Application
import android.content.Context

/** The running application, for the parts that have no context of their own (database, downloads). */
lateinit var appCtx: Context

/**
 * The application base of the remote-book import part.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appCtx = this
    }
}
