/*
 * Stores per-user, per-vehicle mileage expense settings in Realm as VehicleEntity rows keyed by
 * userId and vehicleId, using VehicleMapper to convert to and from BusinessExpensesDomain.
 * Observing a single record creates the row on first access, fills in standard-rate defaults and
 * queues a PUT sync for the new row. Updates only change rows that already exist.
 */
package app.repository2

import app.domain.model.BusinessExpensesDomain
import app.domain.model.MileageRateType
import app.repository.BusinessExpensesRepository
import app.sync.PendingOperation
import app.vehicle3.VehicleEntity
import app.vehicle3.VehicleMapper
import co.miteno.domain.exceptions.NotFoundException
import io.realm.Realm
import io.realm.kotlin.asFlow
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RealmBusinessExpensesRepository : BusinessExpensesRepository {

    /**
     * Finds the row matching both ids, or builds an unmanaged one with a random UUID id. It then
     * passes the entity through copyToRealm in a transaction and continues with the returned
     * instance. isNew makes sure the sync is queued only for rows built here.
     */
    private fun findOrCreateBusinessExpense(realm: Realm, userId: String, vehicleId: String): VehicleEntity {
        var isNew = false
        var businessExpenses = realm.where(VehicleEntity::class.java)
            .equalTo("vehicleId", vehicleId)
            .equalTo("userId", userId)
            .findFirst()
        if (businessExpenses == null) {
            isNew = true
            businessExpenses = VehicleEntity().apply {
                id = UUID.randomUUID().toString()
                this.userId = userId
                this.vehicleId = vehicleId
            }
        }
        val unmanaged: VehicleEntity = businessExpenses
        lateinit var managed: VehicleEntity
        realm.executeTransaction {
            managed = realm.copyToRealm(unmanaged)
        }
        businessExpenses = managed
        // Records without a mileage method get the standard-rate defaults.
        if (businessExpenses.method == null) {
            realm.executeTransaction {
                businessExpenses.method = MileageRateType.ATO_STANDARD_RATE.label
                // A record left without a method therefore starts at 0.78 per km, with a 5000 km
                // cap that is switched on.
                businessExpenses.rateKm = 0.78
                businessExpenses.maxDistanceKms = 5000.0
                businessExpenses.maximumEnabled = true
            }
        }
        if (isNew) {
            // The entity id, not vehicleId, is passed as the key to queueSync.
            businessExpenses.id?.let { queueSync(realm, it) }
        }
        return businessExpenses
    }

    /**
     * Each item gets its own transaction, so items written before a failing one stay committed,
     * and later items are not attempted.
     */
    override suspend fun saveBusinessExpenses(businessExpensesList: List<BusinessExpensesDomain>) {
        Realm.getDefaultInstance().use { realm ->
            businessExpensesList.forEach { expenses ->
                realm.executeTransaction {
                    writeBusinessExpense(realm, expenses)
                }
            }
        }
    }

    override suspend fun observeBusinessExpense(
        userId: String,
        vehicleId: String
    ): Flow<BusinessExpensesDomain> {
        return withContext(Dispatchers.IO) {
            // let is used here rather than use, so this instance stays open for the returned flow.
            // That flow emits the mapped record on each change and throws NotFoundException if the
            // entity emits null.
            Realm.getDefaultInstance().let { realm ->
                findOrCreateBusinessExpense(realm, userId, vehicleId).asFlow()
                    .map { entity ->
                        entity?.let { VehicleMapper.toVehicle(it) } ?: throw NotFoundException()
                    }
                    .flowOn(Dispatchers.IO)
            }
        }
    }

    /** Copies the expense settings from [domain] onto this entity in-place. */
    private fun VehicleEntity.copyFields(domain: BusinessExpensesDomain, realm: Realm) {
        // This must run inside a transaction, as updateBusinessExpense arranges, and the ids are
        // left unchanged.
        method = domain.method.label
        maxDistanceKms = domain.maxDistanceKms
        rateKm = domain.rateKm
        maximumEnabled = domain.maximumEnabled
    }

    override suspend fun updateBusinessExpense(businessExpensesDomain: BusinessExpensesDomain) {
        withContext(Dispatchers.IO) {
            // Unlike observeBusinessExpense, this method does not create a missing row: the lookup
            // throws NotFoundException before any write.
            Realm.getDefaultInstance().use { realm ->
                val entity = realm.where(VehicleEntity::class.java)
                    .equalTo("vehicleId", businessExpensesDomain.vehicleId)
                    .equalTo("userId", businessExpensesDomain.userId)
                    .findFirst()
                    ?: throw NotFoundException()
                realm.executeTransaction {
                    entity.copyFields(businessExpensesDomain, realm)
                }
            }
        }
    }

    override suspend fun observeExpenses(userId: String): Flow<List<BusinessExpensesDomain>> {
        return withContext(Dispatchers.IO) {
            // Emits the whole list of the user's rows on every change to the query results;
            // mapNotNull drops any row the mapper returns null for.
            Realm.getDefaultInstance().let { realm ->
                observeExpensesByUser(realm, userId)
                .map { entities ->
                    entities.mapNotNull { entity ->
                        VehicleMapper.toVehicle(entity)
                    }
                }
            }
        }
    }

    private fun observeExpensesByUser(
        realm: Realm, userId: String
    ): Flow<List<VehicleEntity>> {
        return realm.where(VehicleEntity::class.java).equalTo("userId", userId)
            .findAll().asFlow().flowOn(Dispatchers.IO)
    }

    private fun writeBusinessExpense(realm: Realm, businessExpenses: BusinessExpensesDomain) {
        // copyToRealmOrUpdate inserts the row, or replaces it by primary key, and needs the open
        // transaction that saveBusinessExpenses supplies.
        realm.copyToRealmOrUpdate(VehicleMapper.toEntity(businessExpenses))
    }

    private fun queueSync(realm: Realm, vehicleId: String) {
        PendingOperation.createOperationWithoutExpiry(
            realm, vehicleId, "BusinessExpenses", "PUT", null
        )
    }
}
