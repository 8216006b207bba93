package io.legado.app.help

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs short jobs off the main thread. */
val backgroundExecutor: Executor = Executors.newCachedThreadPool()
