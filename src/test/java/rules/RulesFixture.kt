/*
 * Builds in-memory versions of the session, user, rule, place, vehicle, tag and flag stores around
 * one signed-in user, and wires the app's real use cases on top of them so tests can drive
 * RulesBasedTagger. Rules reach the tagger through the app's own chain from session to current
 * user to GetRules. Tests change the data by writing allRules, allPlaces or cars. The stores read
 * these when called, and the flows from observeRules and fetchAll follow later writes.
 */
package rules

import app.domain.model.UserSession
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository
import app.repository.ExpandableStateStore
import app.repository.UserSessionRepository
import app.rule.RuleStore
import app.rules2.Rule
import app.tags.TagDomain
import app.tags.TagType
import app.tags2.TagRepository
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSession
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import rules.tagging2.GetRules
import rules.tagging2.RulesBasedTagger

/**
 * One signed-in driver with two cars, two places (home, office) and two tags, and the stores the
 * rules use cases read, kept in memory. The use cases on top are the app's own.
 */
class RulesFixture(val userId: String = USER) {
    /**
     * The two places differ only in id, name and coordinates; tests use their ids in StartLocation
     * and EndLocation filters.
     */
    val home = place("home", "Home", 51.5007, -0.1246)
    val office = place("office", "Office", 51.5155, -0.0922)
    /**
     * A var, not a flow: getVehicles and the flows from observeVehicle(s) read it when called, so
     * reassigning it affects later calls only, and saveVehicle and updateVehicle never change it.
     */
    var cars = listOf(vehicle("car-1", "Work van"), vehicle("car-2", "Family car"))
    val business = TagDomain("t-business", "business", TagType.General, t0, t0)
    val client = TagDomain("t-acme", "acme", TagType.BusinessClient, t0, t0)

    val sessions = object : UserSessionRepository {
        override fun observeSession(): Flow<UserSession> = flowOf(getSession())
        // Each call builds a signed-in normal user for userId, so the session never changes and
        // observeSession emits one value.
        override fun getSession(): UserSession = UserSession.SignedIn.NormalUser(userId, "install-1")
        override suspend fun saveSession(userSessionDomain: UserSession) = Unit
    }
    val users = object : UserRepository {
        // driver is declared further down, but this body reads it only when the method runs, after
        // construction has finished; any other id gives null.
        override suspend fun getUser(userId: String) = driver.takeIf { it.id == userId }
        override fun getUserOrNull(userId: String) = driver.takeIf { it.id == userId }
        override suspend fun observeUser(userId: String): Flow<User?> = flowOf(getUserOrNull(userId))
        override suspend fun saveUser(userDomain: User) = Unit
    }
    /** The stored rules of every account. */
    val allRules = MutableStateFlow<List<Rule>>(emptyList())
    /**
     * Shares the allRules flow, so writes made through this store and direct writes to allRules
     * are the same data.
     */
    val rules = object : RuleStore {
        private val all = allRules
        // Maps the shared state flow, so each later write to allRules emits a fresh list filtered
        // to that user.
        override fun observeRules(userId: String) = all.map { rules -> rules.filter { it.userId == userId } }
        override suspend fun loadRules(userId: String) = all.value.filter { it.userId == userId }
        override suspend fun getRule(userId: String, ruleId: String) = all.value.find { it.userId == userId && it.id == ruleId }
        // Drops any rule with the same id and then appends, so a save moves the rule to the end:
        // saving a changed a into [a, b] gives [b, a].
        override suspend fun saveRule(rule: Rule) { all.value = all.value.filter { it.id != rule.id } + rule }
        override suspend fun deleteRule(userId: String, ruleId: String) { all.value = all.value.filter { it.id != ruleId } }
        // Counts the same user-filtered list that loadRules returns, widened to Long.
        override suspend fun countRules(userId: String) = loadRules(userId).size.toLong()
    }
    /** The places kept on the phone. */
    val allPlaces = MutableStateFlow(listOf(home, office))
    val places = object : LocationTagRepository {
        override suspend fun findById(locationTagId: String) = getAll().find { it.id == locationTagId }
        // getAll is a snapshot of the current list, while fetchAll hands out the flow itself, so
        // collectors see later saves and deletes.
        override fun getAll() = allPlaces.value
        override suspend fun fetchAll(): Flow<List<LocationTagDomain>> = allPlaces
        override suspend fun save(locationTagDomain: LocationTagDomain) {
            // The same replace-then-append upsert as saveRule, so a saved place moves to the end
            // of the list.
            allPlaces.value = allPlaces.value.filter { it.id != locationTagDomain.id } + locationTagDomain
        }
        override suspend fun deleteById(locationTagId: String) { allPlaces.value = allPlaces.value.filter { it.id != locationTagId } }
    }
    val vehicles = object : VehicleRepository {
        override suspend fun getVehicles(userId: String) = cars
        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) = Unit
        // first throws for an unknown id, while getVehicle answers null for one.
        override suspend fun observeVehicle(vehicleId: String) = flowOf(cars.first { it.vehicleId == vehicleId })
        override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = Unit
        override suspend fun observeVehicles(userDomain: User) = flowOf(cars)
        override suspend fun getVehicle(vehicleId: String) = cars.find { it.vehicleId == vehicleId }
    }
    val tags = object : TagRepository {
        // Always the same two tags, because replaceTags and removeTag leave them unchanged.
        override fun observeTags(userId: String) = flowOf(listOf(business, client))
        override suspend fun findTag(tagId: String) = listOf(business, client).find { it.id == tagId }
        override suspend fun replaceTags(userId: String, tags: Array<TagDomain>) = Unit
        override suspend fun removeTag(tagId: String) = Unit
        override suspend fun findTagByName(gatName: String) = listOf(business, client).find { it.name == gatName }
    }
    /**
     * A plain Boolean flag that starts false; observeExpanded captures its value at call time and
     * emits no later changes, while isExpanded reads it on each call.
     */
    val defaultRulesCreated = object : ExpandableStateStore {
        private var created = false
        override fun observeExpanded() = flowOf(created)
        override fun observeVisible() = flowOf(true)
        override suspend fun isExpanded() = created
        override suspend fun setExpanded(expanded: Boolean) { created = expanded }
        override suspend fun toggleExpanded() { created = !created }
        override suspend fun clearExpanded() = Unit
    }
    /**
     * Each use case takes the ones built above it: the session store feeds ObserveCurrentUser,
     * GetCurrentUserUseCase wraps that, and GetRules uses it with the rule store.
     */
    val observeUserSession = ObserveUserSession(sessions)
    val observeCurrentUser = ObserveCurrentUser(sessions, users)
    val getCurrentUser = GetCurrentUserUseCase(observeCurrentUser)
    /**
     * The tagger also gets the place store, which is the only source here for home and office.
     */
    val tagger = RulesBasedTagger(GetRules(rules, getCurrentUser), places)

    /**
     * The only user the user store knows; its id follows the constructor's userId, so the session
     * and the user store always agree.
     */
    private val driver = User(
        id = userId, firstName = "Ada", lastName = "Driver", email = "ada@example.com", phone = null,
        country = country.Country.UnitedKingdom, plan = null, isPublicVisibility = false,
        distanceMeasure = app.units2.DistanceUnit.Kilometres, emissionsMeasure = app.units2.EmissionsUnit.values().first(),
        fuelMeasure = app.units2.FuelUnit.values().first(), economyMeasure = app.units2.EconomyUnit.values().first(),
        currency = app.units2.Currency.values().first(), bondedVehicleId = null, userSettings = "",
        isBusinessSoundEnabled = false, isClientTagsEnabled = true, isPurposeTagsEnabled = true,
    )

    companion object {
        const val USER = "user-1"
        // The one instant used for every created and updated stamp in this fixture.
        val t0: Instant = Instant.parse("2024-01-01T00:00:00Z")

        // Each place gets blank text fields and t0 for both timestamps.
        private fun place(id: String, name: String, latitude: Double, longitude: Double) =
            LocationTagDomain(id, name, "", GeoPoint(latitude, longitude), "", 0.3, t0, t0)

        // Only the id, the display name and the owner are set, and all hardware and adapter fields
        // stay null.
        private fun vehicle(id: String, name: String) = VehicleDomain(
            vehicleId = id, vin = null, year = null, make = null, model = null, displayName = name,
            engineCapacity = null, throttlePositionECUCount = null, commandEquivalenceRatioECUCount = null,
            massAirFlowECUCount = null, massAirPressureECUCount = null, vehicleSpeedSensorECUCount = null,
            rpmECUCount = null, ecuCount = null, fuelTrimMultiplier = null, fuelType = null,
            obdConnectionDetails = null, obdProtocol = null, transmission = null, supportedPIDs = null,
            pin = null, adapterSerialNumber = null, userId = USER,
        )
    }
}
