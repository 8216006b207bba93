package io.legado.app.help.http

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** The client of every WebDAV and Alist request. */
val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ObsoleteUrlFactory.UnexpectedException.INTERCEPTOR)
        .build()
}

/** Sets every header of [headers] on [builder], replacing one of the same name. */
fun addHeaders(builder: Request.Builder, headers: Map<String, String>) {
    headers.forEach { (name, value) -> builder.header(name, value) }
}
