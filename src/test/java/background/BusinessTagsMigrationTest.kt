package background

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.migrations.BusinessTagsResendMigration
import app.vehicle3.Customer
import app.vehicle3.Vehicle as Trip
import co.miteno.miteno.InstallProviders
import co.miteno.ui.home.HomeScreenActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * After the data migration that asks for it, the next start of the signed-in session
 * enqueues the one-time worker; it queues the business tag of each business trip again, and the
 * app's operation queue sends it to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class BusinessTagsMigrationTest {
    private val user = SignedIn()

    @Test
    fun theMigrationResendsTheBusinessTagsOfTheTrips() {
        user.signIn()
        // A business trip the phone recorded, whose tag the server never got.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r ->
                val tag = r.createObject(Customer::class.java).apply { setLabel("Business"); setCode("business") }
                r.createObject(Trip::class.java).apply {
                    setTripId("trip-1"); setVehicleId(user.vehicleId); setStartTime(Date()); tags.add(tag)
                }
            }
        }
        val migration = user.di.instance<BusinessTagsResendMigration>()
        migration.setMigrationNeeded(true) // as the Realm schema migration from version 54 does

        // The next start: the launcher restores the session, whose start runs the migration.
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val sent = AppRun.runUntil(30_000) { user.account.tripTags["trip-1"]?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("personal" to "business"), sent.orEmpty().map { it.type to it.name })
        assertTrue(user.account.isBusiness("trip-1"))
        AppRun.runUntil { AppRun.logLines().firstOrNull { "migration finished" in it } }
        assertTrue(AppRun.logLines().toString(), AppRun.logLines().any { "\"msg\":\"migration finished, tags resend: 1\"" in it })
        shadowOf(Looper.getMainLooper()).idle()
        // Done once: a later session start enqueues no second run.
        migration.resendIfNeeded(user.app, user.credentials.userId)
        val runs = WorkManager.getInstance(user.app).getWorkInfosForUniqueWork("RESEND_BUSINESS_TAGS_TO_SERVER_MIGRATION").get()
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), runs.map { it.state })
    }

    @After
    fun stop() = user.stop()
}
