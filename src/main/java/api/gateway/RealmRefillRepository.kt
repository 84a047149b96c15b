/*
 * Stores fuel entries as Realm Refill objects and reads them back as FuelEntry records. Saving
 * upserts by refillId, listing leaves out soft-deleted rows and sorts newest first, and deleting
 * only flags a row through markAsDeleted. Each method opens the default Realm and closes it when
 * done; getExpense and deleteExpense switch to the main dispatcher, while saveExpense and
 * listExpenses run on the caller's thread.
 */
package api.gateway

import fuel.Fuel.FuelEntry
import app.expense.ExpenseRepository
import app.vehicle3.Refill
import app.vehicle3.toRefillRecord
import io.realm.Realm
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import java.util.Date

class RealmRefillRepository : ExpenseRepository {
    override suspend fun saveExpense(expense: FuelEntry) {
        Realm.getDefaultInstance().use { realm ->
            val existing = realm.where(Refill::class.java)
                .equalTo("refillId", expense.id)
                .findFirst()

            // When no refill has this id, a new unmanaged Refill is filled in and inserted by
            // copyToRealmOrUpdate; otherwise the managed row is changed in place inside the
            // transaction.
            val refill = existing ?: Refill()

            realm.executeTransaction {
                // Only a refill without an id gets expense.id, so an existing row's key is not
                // rewritten.
                if (refill.id == null) {
                    refill.id = expense.id
                }
                refill.vehicleId = expense.vehicleId
                refill.timestamp = Date(expense.date.toEpochMilliseconds())
                refill.location = expense.location?.name
                refill.latitude = expense.location?.latitude
                refill.longitude = expense.location?.longitude
                // Each decimal amount is stored as a Double through doubleValue(false).
                refill.totalCost = expense.totalCost.doubleValue(false)
                refill.isAttachmentUploaded = expense.isAttachmentUploaded
                refill.odometer = expense.odometer.doubleValue(false)
                refill.litres = expense.litres.doubleValue(false)
                refill.pricePerLitre = expense.pricePerLitre.doubleValue(false)

                realm.copyToRealmOrUpdate(refill)
            }
        }
    }

    override fun listExpenses(from: Instant, to: Instant): List<FuelEntry> {
        return Realm.getDefaultInstance().use { realm ->
            var query = realm.where(Refill::class.java)
                .equalTo("_isDeleted", false)

            query = if (from != null && to != null) {
                // Realm's between includes both ends, so an entry stamped exactly at from or at to
                // is listed.
                query.between("timestamp", Date(from.toEpochMilliseconds()), Date(to.toEpochMilliseconds()))
            } else if (from != null) {
                query.greaterThanOrEqualTo("timestamp", Date(from.toEpochMilliseconds()))
            } else if (to != null) {
                query.lessThanOrEqualTo("timestamp", Date(to.toEpochMilliseconds()))
            } else {
                query
            }

            // Mapping happens inside use, before the Realm closes, because the query results are
            // live objects tied to it.
            query.sort("timestamp", Sort.DESCENDING)
                .findAll()
                .map { it.toRefillRecord() }
        }
    }

    override suspend fun getExpense(expenseId: String): FuelEntry? {
        return withContext(Dispatchers.Main) {
            Realm.getDefaultInstance().use { realm ->
                realm.where(Refill::class.java)
                    .equalTo("refillId", expenseId)
                    .findFirst()
                    ?.let { realm.copyFromRealm(it).toRefillRecord() }
            }
        }
    }

    override suspend fun deleteExpense(expenseId: String) {
        withContext(Dispatchers.Main) {
            Realm.getDefaultInstance().use { realm ->
                realm.where(Refill::class.java)
                    .equalTo("refillId", expenseId)
                    .findFirst()
                    ?.let { entry ->
                        realm.executeTransaction {
                            // markAsDeleted changes a managed object, so it has to run inside a
                            // transaction; the row itself is not removed.
                            entry.markAsDeleted()
                        }
                    }
            }
        }
    }
}
