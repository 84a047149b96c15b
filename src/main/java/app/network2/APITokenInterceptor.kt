/*
 * Puts the stored token into two headers on every outgoing request. If no credentials or token are
 * stored, the request goes out without them.
 */
package app.network2

import app.credentials.UserCredentialsRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class APITokenInterceptor(private val userCredentialsRepository: UserCredentialsRepository): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // runBlocking holds the OkHttp thread until the credentials have loaded.
        val token = runBlocking { userCredentialsRepository.loadCredentials() }?.token

        if (null != token) {
            builder.header("x-access-token", token)
            builder.header("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
