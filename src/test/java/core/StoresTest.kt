/*
 * Each test writes through the stores the running application provides (resolved from an
 * AppFixture's DI) and reads the result back the way other jobs would. Plain repositories are
 * driven inside runBlocking, so their suspending calls and Flow.first run on the test thread; the
 * refill and sign-in tests go through fixture.background instead. JUnit makes a new instance of
 * the class for each test, so every test gets its own fixture, and the @After stop ends it before
 * the next test starts. The last test chains registration, sign-in, profile update and a second
 * sign-in, so its steps must stay in that order.
 */
package core

import accounts.AppFixture
import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.PASSWORD
import app.domain.model.UserSession
import app.expense.ExpenseRepository
import app.repository.UserSessionRepository
import app.rule.RuleStore
import app.rules2.Rule
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.SignIn
import app.user.usecase.UpdateUserUseCase
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.InstallProviders
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import country.Country
import fuel.Fuel.FuelEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.ObserveVehicles
import user.settings.UserSettingsRepository

/**
 * The app's stores as the running application opens them (MiteNoApplication's modules: the
 * SQLDelight database on Android's SQLite with its column adapters, the Realm stand-in, the
 * preferences): what is written is read back, per user, filtered and in order; and what the
 * sign-in stores for an account is what the other jobs read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class StoresTest {
    /**
     * One fixture per test instance; the application stores it opens are what every instance()
     * call resolves against.
     */
    private val fixture = AppFixture()

    /**
     * Runs after every test, passed or failed, so one test's fixture does not outlive it.
     */
    @After
    fun stop() = fixture.stop()

    /**
     * The reified type is taken from the call site, e.g. instance<RuleStore>() resolves a
     * RuleStore through fixture.get.
     */
    private inline fun <reified T : Any> instance(): T = fixture.get()

    /**
     * Every argument is fixed, so two calls with the same id and name build equal Users (copy
     * shows User is a data class); the read-back checks compare against a fresh call for that
     * reason.
     */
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
        val users = instance<UserRepository>()
        users.saveUser(user("u1", "Ann"))

        // Both the one-shot read and the first value of the observed flow must give back exactly
        // what was saved.
        assertEquals(user("u1", "Ann"), users.getUser("u1"))
        assertEquals(user("u1", "Ann"), users.observeUser("u1").first())
        // An unknown id gives null from getUserOrNull.
        assertNull(users.getUserOrNull("nobody"))

        // Saving the same id again must replace the row: a nulled vehicle id and an OtherCountry
        // value have to come back as written.
        users.saveUser(user("u1", "Anna").copy(bondedVehicleId = null, country = Country.OtherCountry("FR")))
        val stored = users.getUser("u1")!!
        assertEquals("Anna", stored.firstName)
        assertNull(stored.bondedVehicleId)
        assertEquals(Country.OtherCountry("FR"), stored.country)
    }

    @Test
    fun settingsStartAtTheDefaultsAndKeepWhatIsSaved() = runBlocking {
        val settings = instance<UserSettingsRepository>()
        instance<UserRepository>().saveUser(user("u1", "Ann"))

        // No settings were saved for u1, so this read gives the defaults: GPS on, very short trips
        // shown.
        val defaults = settings.getUserSettings("u1")
        assertTrue(defaults.gpsEnabled)
        assertFalse(defaults.hideVeryShortTrips)

        settings.saveUserSettings("u1", defaults.copy(hideVeryShortTrips = true, gpsEnabled = false))
        val read = settings.getUserSettings("u1")
        assertTrue(read.hideVeryShortTrips)
        assertFalse(read.gpsEnabled)
        // The observed settings must match the one-shot read after a save.
        assertEquals(read, settings.observeUserSettings("u1").first())
    }

    @Test
    fun rulesAreCountedAndDeletedOnlyForTheirUser() = runBlocking {
        val rules = instance<RuleStore>()
        // The 123 milliseconds make the equality checks below fail if a store drops sub-second
        // precision from createdAt or updatedAt.
        val at = Instant.fromEpochMilliseconds(1_700_000_000_123)
        val mine = Rule("r1", "u1", "Work days", at, at, true, emptyList(), emptyList())
        val theirs = Rule("r2", "u2", "Weekends", at, at, false, emptyList(), emptyList())
        rules.saveRule(mine)
        rules.saveRule(theirs)

        assertEquals(listOf(mine), rules.loadRules("u1"))
        assertEquals(theirs, rules.getRule("u2", "r2"))
        // Lookups are keyed by user and rule id together, so u1 cannot reach u2's r2.
        assertNull(rules.getRule("u1", "r2"))

        // Deleting with the wrong user must leave the rule alone, which the count of 1 for u2 then
        // shows.
        rules.deleteRule("u1", "r2")
        assertEquals(1L, rules.countRules("u2"))
        rules.deleteRule("u2", "r2")
        assertEquals(0L, rules.countRules("u2"))
        assertEquals(1L, rules.countRules("u1"))
    }

    /**
     * The day is padded to two digits, e.g. day 1 gives 2001-03-01T08:00:00Z; the odometer is 1000
     * plus the day, so day 10 reads 1010.
     */
    private fun refill(id: String, day: Int, cost: Int) = FuelEntry(
        id = id, vehicleId = "car-1", date = Instant.parse("2001-03-%02dT08:00:00Z".format(day)), location = null,
        totalCost = BigDecimal.fromInt(cost), isAttachmentUploaded = false, odometer = BigDecimal.fromInt(1000 + day),
        litres = BigDecimal.fromInt(40), pricePerLitre = BigDecimal.fromInt(2),
    )

    /**
     * The window runs from the first day at midnight to the last day at 23:59:59, so a day-10
     * refill at 08:00 falls inside ids(5, 15).
     */
    private fun ExpenseRepository.ids(fromDay: Int, toDay: Int) = listExpenses(
        Instant.parse("2001-03-%02dT00:00:00Z".format(fromDay)), Instant.parse("2001-03-%02dT23:59:59Z".format(toDay)),
    ).map { it.id }

    @Test
    fun refillsAreListedNewestFirstWithinTheirDatesAndSavedAgainInPlace() {
        val refills = instance<ExpenseRepository>()
        // Saved in the order r1, r3, r2, so the listing order below can only come from the dates.
        fixture.background { listOf(refill("r1", 1, 50), refill("r3", 20, 70), refill("r2", 10, 60)).forEach { refills.saveExpense(it) } }

        // Newest first by date: r3 (day 20), r2 (day 10), r1 (day 1).
        assertEquals(listOf("r3", "r2", "r1"), refills.ids(1, 31))
        assertEquals(listOf("r2"), refills.ids(5, 15))

        // Same id with a later date and cost: the row must be updated in place, not added as a
        // fourth.
        fixture.background { refills.saveExpense(refill("r2", 25, 65)) }
        assertEquals(listOf("r2", "r3", "r1"), refills.ids(1, 31))
        // Cost 65 must come back exactly; the delta is 0.0.
        assertEquals(65.0, fixture.background { refills.getExpense("r2") }!!.totalCost.doubleValue(false), 0.0)

        fixture.background { refills.deleteExpense("r3") }
        assertEquals(listOf("r2", "r1"), refills.ids(1, 31))
        assertNull(fixture.background { refills.getExpense("unknown") })
    }

    @Test
    fun whatTheSignInStoresIsReadByTheOtherJobsAndKeepsTheSessionForTheNextRun() {
        // The account must exist on the backend before sign-in, and the car before sign-in reads
        // the vehicles.
        fixture.register(EMAIL)
        val account = fixture.backend.store.accountByEmail(EMAIL)!!
        fixture.backend.addVehicle(EMAIL, "car-1", "displayName" to "Corolla", "make" to "Toyota", "model" to "Corolla", "active" to true, "pin" to "1234")
        fixture.firebaseInstallationRegistered()
        fixture.background { instance<SignInWithEmail>()(SignInWithEmail.Params(EMAIL, PASSWORD)) }

        // The vehicles and settings jobs read the car and the profile the sign-in stored.
        assertEquals(listOf("Corolla"), fixture.background { instance<ObserveVehicles>()().first() }.map { it.displayName })
        val user = fixture.background { instance<ObserveCurrentUser>()().first() }!!
        assertEquals("car-1", user.bondedVehicleId)

        // The units setting changes the profile and sends it; the trips job reads the change.
        fixture.background {
            instance<UpdateUserUseCase>()(user.copy(distanceMeasure = DistanceUnit.Miles))
            instance<PushUserProfileToRemote>()()
        }
        assertEquals(DistanceUnit.Miles, fixture.background { instance<ObserveCurrentUser>()().first() }!!.distanceMeasure)

        // A new run starts signed out (the session is held in memory); the splash's sign-in
        // restores it from the stored credentials and profile, without signing in on the server.
        fixture.background { instance<UserSessionRepository>().saveSession(UserSession.SignedOut) }
        // Only requests made after this count are checked, so the first sign-in's own login call
        // is excluded.
        val before = fixture.backend.requests.size
        fixture.background { instance<SignIn>()() }
        // The restored session must carry the backend account's id.
        assertEquals(account.id, (fixture.session as UserSession.SignedIn.NormalUser).userId)
        assertTrue(fixture.backend.requests.toString(), fixture.backend.requests.drop(before).none { "/login" in it })
        // Miles comes back, so the restored profile is the one updated after the first sign-in.
        assertEquals(DistanceUnit.Miles, fixture.background { instance<ObserveCurrentUser>()().first() }!!.distanceMeasure)
    }
}
