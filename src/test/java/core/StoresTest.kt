package core

import android.app.Application
import android.content.Context
import app.database.di.DatabaseModule
import app.database.di.DatabaseModule2
import app.rule.RuleStore
import app.rules2.Rule
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.user.repository.UserRepository
import country.Country
import data.DataModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.settings.UserSettingsRepository

/**
 * The app's SQLDelight stores as its own modules open them (DatabaseModule's driver on Android's
 * SQLite, DatabaseModule2's database with its column adapters, DataModule's repositories): what is
 * written for a user is read back, per user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoresTest.App::class)
class StoresTest {

    class App : Application(), DIAware {
        override val di = DI.lazy {
            bind<Context>() with singleton { this@App }
            import(DatabaseModule.databaseModule)
            import(DatabaseModule2.getModule())
            import(DataModule.getModule())
        }
    }

    private val di = ApplicationProvider.getApplicationContext<App>().di.direct

    private fun user(id: String, firstName: String) = User(
        id = id, firstName = firstName, lastName = "Driver", email = "$id@example.com", phone = null,
        country = Country.Australia, plan = "basic", isPublicVisibility = false,
        distanceMeasure = DistanceUnit.Kilometres, emissionsMeasure = EmissionsUnit.Kilograms,
        fuelMeasure = FuelUnit.Litres, economyMeasure = EconomyUnit.LitresPer100Km, currency = Currency.Dollars,
        bondedVehicleId = "vehicle-1", userSettings = "RF0", ralleTraId = null,
        isBusinessSoundEnabled = false, isClientTagsEnabled = true, isPurposeTagsEnabled = true,
    )

    @Test
    fun aSavedUserIsReadBackAndReplacedBySavingAgain() = runBlocking {
        val users = di.instance<UserRepository>()
        users.saveUser(user("u1", "Ann"))

        assertEquals(user("u1", "Ann"), users.getUser("u1"))
        assertEquals(user("u1", "Ann"), users.observeUser("u1").first())
        assertNull(users.getUserOrNull("nobody"))

        users.saveUser(user("u1", "Anna").copy(bondedVehicleId = null, country = Country.OtherCountry("FR")))
        val stored = users.getUser("u1")!!
        assertEquals("Anna", stored.firstName)
        assertNull(stored.bondedVehicleId)
        assertEquals(Country.OtherCountry("FR"), stored.country)
    }

    @Test
    fun settingsStartAtTheDefaultsAndKeepWhatIsSaved() = runBlocking {
        val settings = di.instance<UserSettingsRepository>()
        di.instance<UserRepository>().saveUser(user("u1", "Ann"))

        val defaults = settings.getUserSettings("u1")
        assertTrue(defaults.gpsEnabled)
        assertFalse(defaults.hideVeryShortTrips)

        settings.saveUserSettings("u1", defaults.copy(hideVeryShortTrips = true, gpsEnabled = false))
        val read = settings.getUserSettings("u1")
        assertTrue(read.hideVeryShortTrips)
        assertFalse(read.gpsEnabled)
        assertEquals(read, settings.observeUserSettings("u1").first())
    }

    @Test
    fun rulesAreCountedAndDeletedOnlyForTheirUser() = runBlocking {
        val rules = di.instance<RuleStore>()
        val at = Instant.fromEpochMilliseconds(1_700_000_000_123)
        val mine = Rule("r1", "u1", "Work days", at, at, true, emptyList(), emptyList())
        val theirs = Rule("r2", "u2", "Weekends", at, at, false, emptyList(), emptyList())
        rules.saveRule(mine)
        rules.saveRule(theirs)

        assertEquals(listOf(mine), rules.loadRules("u1"))
        assertEquals(theirs, rules.getRule("u2", "r2"))
        assertNull(rules.getRule("u1", "r2"))

        rules.deleteRule("u1", "r2")
        assertEquals(1L, rules.countRules("u2"))
        rules.deleteRule("u2", "r2")
        assertEquals(0L, rules.countRules("u2"))
        assertEquals(1L, rules.countRules("u1"))
    }
}
