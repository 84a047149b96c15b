package app.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to one backend when the system property [PROPERTY] names it (a base URL
 * such as `http://localhost:8080`): scheme, host and port are replaced, path and query kept, so
 * the several API hosts the app addresses all reach that server. Without the property requests
 * go where they are addressed.
 */
object BackendHostInterceptor : Interceptor {
    const val PROPERTY = "miteno.backend.url"

    private fun backend(): HttpUrl? = System.getProperty(PROPERTY)?.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = backend() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(redirect(request.url, backend)).build())
    }

    /**
     * The same redirection for an address the app hands to another loader (images): returned
     * unchanged without the property.
     */
    @JvmStatic
    fun rewrite(url: String): String {
        val backend = backend() ?: return url
        return url.toHttpUrlOrNull()?.let { redirect(it, backend).toString() } ?: url
    }

    private fun redirect(url: HttpUrl, backend: HttpUrl): HttpUrl =
        url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
}
