package io.legado.app

import android.app.Application

/**
 * The application base of the remote-book import part.
 */
open class App : Application()
