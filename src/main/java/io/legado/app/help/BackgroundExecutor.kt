package io.legado.app.help

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread for small jobs that must not run on the caller's thread. */
val backgroundExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
