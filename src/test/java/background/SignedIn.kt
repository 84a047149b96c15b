package background

import androidx.test.core.app.ApplicationProvider
import app.credentials.UserCredentials
import app.favourites.data.AuthRepository
import app.repository2.awaitOrThrow
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.api.dto.user.SignUpRequestBody
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance
import userapi.UserApi
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The running app (MiteNoApplication from the manifest, its DI) with an account signed in on this
 * phone as the sign-in screen signs in (the app's SignInWithEmail): its car, set up on the server
 * with the dongle's PIN, becomes the bonded vehicle.
 */
class SignedIn {
    val app: MiteNoApplication = ApplicationProvider.getApplicationContext()
    val di: DirectDI get() = app.di.direct
    lateinit var credentials: UserCredentials
    lateinit var vehicleId: String

    /** The account as the backend holds it. */
    val account get() = AppRun.backend.store.accountByEmail(EMAIL)!!

    /** Signs the account with its car up on the server, then in on this phone. */
    fun signIn(): SignedIn {
        AppRun.online(app)
        di.instance<UserApi>().signUp(SignUpRequestBody(EMAIL, PASSWORD, "Ann", "Lee", "AU")).awaitOrThrow()
        val server = AppRun.background { di.instance<AuthRepository>().signIn(EMAIL, PASSWORD) }
        vehicleId = JSONObject(post(server.token, "/api/vehicles", JSONObject()
            .put("make", "Mazda").put("model", "3").put("displayName", "Mazda 3").put("year", 2019)
            .put("fuelType", "Petrol").put("engineCapacity", 2000).put("active", true).put("pin", PIN))).getString("id")
        firebaseInstallationRegistered()
        AppRun.background { di.instance<SignInWithEmail>()(SignInWithEmail.Params(EMAIL, PASSWORD)) }
        credentials = AppRun.background { di.instance<app.credentials.UserCredentialsRepository>().loadCredentials()!! }
        return this
    }

    /** Sends [body] to the server at [path] with this account's token, as another of its devices would. */
    fun post(path: String, body: JSONObject): String = post(credentials.token, path, body)

    private fun post(token: String, path: String, body: JSONObject): String {
        val request = Request.Builder().url(AppRun.backend.url + path).header("Authorization", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$path: ${response.code}" }
            return response.body!!.string()
        }
    }

    /**
     * The phone's Firebase installation as an earlier start online leaves it: registered, its token
     * good for a week (Firebase's own server is not reachable from here; a sign-in registers that
     * token for push messages). Written until Firebase answers from it, as the app's start may
     * still be writing its failed first attempt.
     */
    private fun firebaseInstallationRegistered() {
        val installations = FirebaseInstallations.getInstance()
        val file = File(app.filesDir, "PersistedInstallation.${FirebaseApp.getInstance().persistenceKey}.json")
        repeat(20) {
            val fid = AppRun.background { Tasks.await(installations.id, 5, TimeUnit.SECONDS) }
            file.writeText(JSONObject().put("Fid", fid).put("Status", 3).put("AuthToken", "fis-$fid")
                .put("RefreshToken", "fis-refresh-$fid").put("TokenCreationEpochInSecs", System.currentTimeMillis() / 1000)
                .put("ExpiresInSecs", TimeUnit.DAYS.toSeconds(7)).toString())
            if (runCatching { AppRun.background { Tasks.await(installations.getToken(false), 5, TimeUnit.SECONDS) } }.isSuccess) return
        }
        error("Firebase installation not registered")
    }

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
        const val PIN = "1234"
    }
}
