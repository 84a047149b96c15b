package app.http

import app.credentials.UserCredentials
import app.credentials.UserCredentialsRepository
import app.network2.APITokenInterceptor
import app.repository2.AuthGateway
import app.repository2.awaitOrThrow
import backend.BackendServer
import co.miteno.miteno.api.dto.user.SignUpRequestBody
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import userapi.UserApi
import userapi.UserAuthApi

/**
 * The backend stand-in started on a free port with the app's backend setting pointing at it, and
 * the app's Retrofit clients built as HttpModule builds them: the no-auth one, and the one whose
 * interceptor adds the saved token.
 */
class BackendFixture {
    val server: BackendServer = BackendServer.start()
    val credentials = MemoryCredentials()

    init {
        System.setProperty(BackendHostInterceptor.PROPERTY, server.url)
    }

    fun stop() {
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        server.stop()
    }

    fun retrofit(withToken: Boolean): Retrofit {
        val client = OkHttpClient.Builder()
        if (withToken) client.addInterceptor(APITokenInterceptor(credentials))
        client.addInterceptor(BackendHostInterceptor)
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .client(client.build())
            .baseUrl("https://api.backend.example/api/")
            .build()
    }

    val auth by lazy { AuthGateway(retrofit(withToken = false).create(UserAuthApi::class.java)) }
    val users: UserApi by lazy { retrofit(withToken = true).create(UserApi::class.java) }

    /** A new account, signed up through the app's user API. */
    fun register(email: String, password: String) {
        users.signUp(SignUpRequestBody(email, password, "Ann", "Lee", "AU")).awaitOrThrow()
    }

    /** A new account, signed in, its credentials saved where the token interceptor reads them. */
    suspend fun signedIn(email: String = "ann@example.com", password: String = "secret1"): UserCredentials {
        register(email, password)
        return auth.signIn(email, password).also { credentials.saveCredentials(it) }
    }
}

/** Keeps the credentials in memory, as the app's repository keeps them on the device. */
class MemoryCredentials : UserCredentialsRepository {
    @Volatile
    private var saved: UserCredentials? = null

    override suspend fun saveCredentials(userCredentials: UserCredentials) {
        saved = userCredentials
    }

    override suspend fun loadCredentials(): UserCredentials? = saved

    override suspend fun clearCredentials() {
        saved = null
    }
}
