package network

import retrofit2.Retrofit

/**
 * Builds the implementation of a Retrofit API interface from one configured [Retrofit] (base URL,
 * client and converters).
 */
class ServiceFactory(private val retrofit: Retrofit) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
