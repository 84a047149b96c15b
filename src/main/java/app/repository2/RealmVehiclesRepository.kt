/*
 * Reads and writes Vehicle2 records in Realm for the VehicleRepository contract, converting them
 * to VehicleDomain with toDto and back with copyFromDto. The suspend methods open the default
 * Realm instance: the one-shot ones close it with use, while the two observe methods keep it open
 * and return flows that map Realm change notifications to domain objects. The plain methods return
 * managed Vehicle2 objects from a Realm passed in or from the shared RealmRepository instance.
 * Active-vehicle queries use the session's user id, and the other user queries use a resolved or
 * given User.
 */
package app.repository2

import app.datastore2.RealmRepository
import app.datastore2.SessionManager
import app.user.User
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import app.vehicle3.Vehicle2
import app.vehicle3.copyFromDto
import app.vehicle3.toDto
import co.miteno.domain.exceptions.NotFoundException
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.UpdatePolicy
import io.realm.kotlin.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import user.current.CurrentUserResolver

/**
 * userSession supplies the user id for every active-vehicle query; getCurrentUserDomainLegacy
 * resolves the user for getUserVehicles and getOwnedVehicles, which return empty lists when it
 * yields null.
 */
class RealmVehiclesRepository(
    private val userSession: SessionManager,
    private val getCurrentUserDomainLegacy: CurrentUserResolver
) : VehicleRepository {

    /**
     * Returns every vehicle stored under userId in domain form; an unknown id gives an empty list,
     * and rows for which toDto gives null are dropped.
     */
    override suspend fun getVehicles(userId: String): List<VehicleDomain> {
        Realm.getDefaultInstance().use { realm ->
            return realm.where(Vehicle2::class.java)
                .equalTo("userId", userId)
                .findAll()
                ?.mapNotNull {
                    toDto(it)
                }
                ?: emptyList()
        }
    }

    /**
     * Only changes an existing vehicle: when no row has this vehicleId, the lookup throws
     * NotFoundException before any transaction starts, so nothing is written.
     */
    override suspend fun saveVehicle(vehicleDomain: VehicleDomain) {
        Realm.getDefaultInstance().use { realm ->
            val vehicle2: Vehicle2 = realm
                .where(Vehicle2::class.java)
                .equalTo("vehicleId", vehicleDomain.vehicleId)
                .findFirst()  ?: throw NotFoundException()

            realm.executeTransaction {
                copyFromDto(vehicleDomain = vehicleDomain, realm = realm, vehicle2 = vehicle2)
            }
        }
    }
    /**
     * Unlike saveVehicle, a missing vehicle is not an error: copyFromDto gets null and
     * copyToRealmOrUpdate stores whatever it returns. CHECK_SAME_VALUES_BEFORE_SET writes only
     * fields whose values differ, so unchanged fields raise no change notifications.
     */
    override suspend fun updateVehicle(vehicleDomain: VehicleDomain) {
        Realm.getDefaultInstance().use { realm ->
            val vehicle2: Vehicle2? = realm.where(Vehicle2::class.java)
                .equalTo("vehicleId", vehicleDomain.vehicleId)
                .findFirst()

            realm.executeTransaction {
                realm.copyToRealmOrUpdate(
                    copyFromDto(vehicleDomain = vehicleDomain, realm = realm, vehicle2 = vehicle2),
                    UpdatePolicy.CHECK_SAME_VALUES_BEFORE_SET
                )
            }
        }
    }

    /**
     * Returns null when no vehicle has this id; the object is converted before use closes the
     * Realm.
     */
    override suspend fun getVehicle(vehicleId: String): VehicleDomain? {
        Realm.getDefaultInstance().use { realm ->
            return realm
                .where(Vehicle2::class.java)
                .equalTo("vehicleId", vehicleId)
                .findFirst()
                ?.let {
                    toDto(it)
                }
        }
    }

    /**
     * The Realm is opened with let rather than use, so it stays open for the returned flow. A
     * missing vehicle yields a one-item flow of null that never updates, even if the vehicle is
     * created later.
     */
    override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain?> =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().let { realm ->
                val vehicle = realm.where(Vehicle2::class.java)
                    .equalTo("vehicleId", vehicleId).findFirst()

                if (vehicle == null) {
                    (flowOf<VehicleDomain?>(null))
                } else {
                    vehicle.asFlow()
                        .filter {
                            // An invalidated object, for example after deletion, is dropped here,
                            // so subscribers keep the last value rather than receiving null.
                            it != null && it.isValid
                        }
                        .map {
                            (it?.let {
                                toDto(it)
                            })
                        }
                        .flowOn(Dispatchers.IO)
                }
            }
        }

    /**
     * Re-sorts the user's vehicles on every change to the result set. Example: names B, A, C with
     * C as the default give A, B, C after sorting and C, A, B after the move.
     */
    override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().let { realm ->
                realm.where(Vehicle2::class.java)
                    .equalTo("userId", userDomain.userId)
                    .findAll()
                    .run {
                        (this.asFlow().filter {
                            // Only loaded result sets are emitted; a user with no vehicles gets an
                            // empty list.
                            it.isLoaded
                        }.map {
                            it.map {
                                toDto(it)
                            }
                                .sortedBy { it.displayName }
                                .toMutableList()
                                .also {
                                    // the user's default vehicle goes first
                                    val userDefaultVehicle =
                                        (it.find { it.vehicleId == userDomain.defaultVehicleId })

                                    // When defaultVehicleId matches none of the user's vehicles,
                                    // the list stays in plain name order.
                                    if (userDefaultVehicle != null) {
                                        it.remove(userDefaultVehicle)
                                        it.add(0, userDefaultVehicle)
                                        it.reversed()
                                    }
                                }
                        }).flowOn(Dispatchers.IO)
                    }
            }
        }

    /**
     * Keeps one vehicle per distinct pin and orders the result by peripheralUUID ascending.
     */
    fun findActiveVehicles(realm: Realm): List<Vehicle2> = activeVehiclesQuery(realm)
        .distinct("pin")
        .sort("peripheralUUID")
        .findAll()

    /**
     * Every row from activeVehiclesQuery has the session user's id, so the filter keeps all of
     * them when that id is absent from expectIds and none when it is present.
     */
    fun findActiveVehiclesExcept(realm: Realm, expectIds: Set<String?>): List<Vehicle2> {
        return activeVehiclesQuery(realm).findAll()
            .filterNot { it.userId in expectIds }
    }

    /**
     * Same selection as findActiveVehiclesExcept, but on its own Realm instance; only displayLabel
     * strings leave it before it is closed.
     */
    fun getActiveVehicleLabelsExcept(expectIds: Set<String?>): List<String> {
        Realm.getDefaultInstance().use { realm ->
            return activeVehiclesQuery(realm).findAll()
                .filterNot { it.userId in expectIds }
                .map { it.displayLabel }
        }
    }

    /**
     * Puts the default vehicle first, then the user's others. A user without defaultVehicleId gets
     * an empty list, since both lookups depend on it. The copy to a mutable list makes the
     * insertion at index 0 possible.
     */
    fun getUserVehicles(): List<Vehicle2> {
        val user = getCurrentUserDomainLegacy.resolveUser() ?: return emptyList()
        val vehicles = queryVehiclesForUser(user).toMutableList()
        findDefaultVehicle(user)?.let { vehicles.add(0, it) }
        return vehicles.filter { it.isActiveOrDefault }
    }
     /**
      * Looks the default up by id alone, without checking its userId.
      */
     fun findDefaultVehicle(userDomain: User?): Vehicle2? {
        val defaultVehicleId = userDomain?. defaultVehicleId ?: return null
        return findVehicleByIdIn(defaultVehicleId)
    }

    fun getOwnedVehicles(): List<Vehicle2> {
        val user = getCurrentUserDomainLegacy.resolveUser() ?: return emptyList()
        return queryVehiclesForUser(user).filter { it.isActiveOrDefault }
    }

    // the user's vehicles other than the default one; empty when no default is set
    fun queryVehiclesForUser(
        userDomain: User?,
        realm: Realm = RealmRepository.getInstance().realm
    ): List<Vehicle2> =
        userDomain?.defaultVehicleId
            ?.let { vehicleId ->
                realm.where(Vehicle2::class.java)
                    .equalTo("userId", userDomain.userId)
                    .notEqualTo("vehicleId", vehicleId)
                    .findAll()
            } ?: emptyList()

    /** The vehicle of this id, whoever owns it (the same as [findVehicleByIdIn]). */
    fun findVehicle(vehicleId: String): Vehicle2? = findVehicleByIdIn(vehicleId)

    /**
     * Returns the first match or null, with no owner check; the default realm argument is
     * evaluated on each call that omits it.
     */
    fun findVehicleByIdIn(
        vehicleId: String,
        realm: Realm = RealmRepository.getInstance().realm
    ): Vehicle2? =
        realm.where(Vehicle2::class.java)
            .equalTo("vehicleId", vehicleId)
            .findFirst()

    /**
     * Reads userSession.userId when the query is built, so results follow whichever user the
     * session holds at that moment.
     */
    private fun activeVehiclesQuery(realm: Realm): RealmQuery<Vehicle2> =
        realm.where(Vehicle2::class.java)
            .equalTo("userId", userSession.userId)
            .equalTo("active", true)
}
