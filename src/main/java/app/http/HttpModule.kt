package app.http

import api.ApiClient
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.network2.APITokenInterceptor
import app.network2.OkHttpClientAuthenticator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import app.galderix.SettingsNavigator
import retrofit2.Retrofit
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Dependency Injection Module responsible for providing dependencies that handle HTTP requests.
 */
val httpModule = DI.Module(name = "Http Module") {
    /**
     * Network layer dependencies are bound in to the DI container in this section.
     */
    bind<APITokenInterceptor>() with provider { CacheProvider(this) }
    // Provider bindings build a new instance on every lookup, but each is resolved only once
    // because the OkHttpClient that uses them is a singleton.
    bind<OkHttpClientAuthenticator>() with provider { CacheStoreProvider(this) }

    bind<RxJava2CallAdapterFactory>() with provider { DefaultConfigProvider(this) }
    // As a singleton, both Retrofit variants share one converter, and its tag must match their lookups
    // exactly.
    bind<Converter.Factory>(tag = "KOTLINX_SERIALIZATION_CONVERTER") with singleton { SerializerProvider(this) }

    bind<OkHttpClient>() with singleton { CacheClientProvider(this) }
    // The "WITHOUT_AUTH" tag must match the lookup in ApiRetrofitNoAuthProvider exactly, because
    // an untagged lookup returns the authenticated client instead.
    bind<OkHttpClient>(tag = "WITHOUT_AUTH") with singleton { DefaultClientProvider(this) }

    bind<ApiClient>() with singleton { StatusHolderProvider(this) }

    bind<Retrofit>() with singleton { ApiRetrofitProvider(this) }
    bind<Retrofit>(tag = "WITHOUT_AUTH") with singleton { ApiRetrofitNoAuthProvider(this) }
}

/**
 * Factory that provides the API token interceptor.
 */
private object CacheProvider : (NoArgBindingDI<Any>) -> APITokenInterceptor {
    override fun invoke(singleton: NoArgBindingDI<Any>) =
        APITokenInterceptor(singleton.instance<UserCredentialsRepository>())
}

/**
 * Factory that provides the authenticator used by the HTTP client.
 */
private object CacheStoreProvider : (NoArgBindingDI<Any>) -> OkHttpClientAuthenticator {
    override fun invoke(singleton: NoArgBindingDI<Any>) = OkHttpClientAuthenticator(
        singleton.instance<UserCredentialsRepository>(),
        singleton.instance<AuthRepository>(),
        singleton.instance<SettingsNavigator>(),
    )
}

/**
 * Factory that provides the call adapter factory.
 */
private object DefaultConfigProvider : (NoArgBindingDI<Any>) -> RxJava2CallAdapterFactory {
    override fun invoke(singleton: NoArgBindingDI<Any>): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
}

/**
 * Factory that provides the JSON converter factory.
 */
private object SerializerProvider : (NoArgBindingDI<Any>) -> Converter.Factory {
    /**
     * The "API_SERIALIZATION" instance is bound in another module, so resolution fails if that tag
     * is absent there.
     */
    override fun invoke(singleton: NoArgBindingDI<Any>): Converter.Factory =
        singleton.instance<kotlinx.serialization.json.Json>("API_SERIALIZATION").asConverterFactory("application/json".toMediaType())
}

/**
 * Factory that provides the client dependency for the "authenticated" version.
 */
private object CacheClientProvider : (NoArgBindingDI<Any>) -> OkHttpClient {
    override fun invoke(singleton: NoArgBindingDI<Any>): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val tokenInterceptor = singleton.instance<APITokenInterceptor>()
        return builder
            .authenticator(singleton.instance<OkHttpClientAuthenticator>())
            .addInterceptor(tokenInterceptor)
            .addInterceptor(BackendHostInterceptor)
            .build()
    }
}

/**
 * Factory that provides the client dependency for the "non-authenticated" version.
 */
private object DefaultClientProvider : (NoArgBindingDI<Any>) -> OkHttpClient {
    override fun invoke(singleton: NoArgBindingDI<Any>): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(BackendHostInterceptor)
        .build()
}

/**
 * Factory that provides the API client built on the "authenticated" HTTP client.
 */
private object StatusHolderProvider : (NoArgBindingDI<Any>) -> ApiClient {
    /**
     * This untagged lookup gives ApiClient the client that carries the authenticator and token
     * interceptor.
     */
    override fun invoke(singleton: NoArgBindingDI<Any>) = ApiClient(singleton.instance<OkHttpClient>())
}

/**
 * Factory that provides the Retrofit dependency for the "authenticated" version.
 */
private object ApiRetrofitProvider : (NoArgBindingDI<Any>) -> Retrofit {
    /**
     * Keep this base URL identical to the one in ApiRetrofitNoAuthProvider so both variants
     * address the same API.
     */
    override fun invoke(singleton: NoArgBindingDI<Any>): Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(singleton.instance<RxJava2CallAdapterFactory>())
        .addConverterFactory(singleton.instance<Converter.Factory>("KOTLINX_SERIALIZATION_CONVERTER"))
        .client(singleton.instance<OkHttpClient>())
        .baseUrl("https://api.backend.example/api/")
        .build()
}

/**
 * Factory that provides the Retrofit dependency for the "non-authenticated" version.
 */
private object ApiRetrofitNoAuthProvider : (NoArgBindingDI<Any>) -> Retrofit {
    /**
     * Unlike the authenticated variant, this registers no RxJava2CallAdapterFactory, and its client never resolves
     * UserCredentialsRepository.
     */
    override fun invoke(singleton: NoArgBindingDI<Any>): Retrofit = Retrofit.Builder()
        .addConverterFactory(singleton.instance<Converter.Factory>("KOTLINX_SERIALIZATION_CONVERTER"))
        .client(singleton.instance<OkHttpClient>("WITHOUT_AUTH"))
        .baseUrl("https://api.backend.example/api/")
        .build()
}

/**
 * The HTTP bindings under the name the application imports them by.
 */
object HttpModule {
    fun getModule(): DI.Module = httpModule
}
