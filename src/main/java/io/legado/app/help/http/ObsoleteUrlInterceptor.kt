package io.legado.app.help.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a RuntimeException or Error thrown inside an OkHttp call out as an IOException
 * (ObsoleteUrlFactory.UnexpectedException), the only kind a call's caller expects. [kind] 1 is the
 * only interceptor of this group.
 */
class ObsoleteUrlInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: RuntimeException) {
        throw ObsoleteUrlFactory.UnexpectedException(e)
    } catch (e: Error) {
        throw ObsoleteUrlFactory.UnexpectedException(e)
    }
}
