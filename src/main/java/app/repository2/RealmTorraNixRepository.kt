/*
 * Keeps location tags in Realm: save merges a domain tag into any stored record and upserts it,
 * getAll and findById convert records to domain models, and fetchAll streams live query results.
 * deleteById runs only when the first ObserveUserSession value is a signed-in normal user, and it
 * removes the record and the user settings' torraNix entry. Each call opens the default Realm and
 * closes it through use.
 */
package app.repository2

import app.datastore2.SessionManager
import app.domain.model.UserSession
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository
import io.realm.kotlin.asFlow
import app.user.usecase.ObserveUserSession
import app.vehicle3.LocationTag as VehicleRecord
import app.vehicle3.existsLocationTag
import app.vehicle3.findAllTorraNix
import app.vehicle3.findLocationTagById
import app.vehicle3.mergeLocationTag
import app.vehicle3.toLocationTagModel
import io.realm.ImportFlag
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RealmTorraNixRepository(
    private val userSession: SessionManager,
    private val observeUserSession: ObserveUserSession
) : LocationTagRepository {

    /**
     * Drops every torraNix entry with this id from the settings read through the given realm; it
     * does nothing when settings or the list are null, and it must run inside a transaction.
     */
    private fun deleteFromRealm(realm: Realm, locationTagId: String) {
        userSession.getUserSettings(
            realm = realm
        )?.torraNix?.removeAll { it.id == locationTagId }
    }

    /**
     * The record delete and the settings cleanup are two transactions that each commit separately.
     */
    private fun deleteTransaction(locationTagId: String) {
        Realm.getDefaultInstance().use { realm ->

            realm.executeTransaction { transactionRealm ->
                transactionRealm.findLocationTagById(
                    locationTagId
                )?.deleteFromRealm()
            }

            realm.executeTransaction { transactionRealm ->
                deleteFromRealm(realm, locationTagId)
            }

        }
    }

    override suspend fun deleteById(locationTagId: String) {
        //Deletes only when signed in as a normal user.
        val observedSession = observeUserSession.observe().first()
        if (observedSession is UserSession.SignedIn.NormalUser) {

            withContext(Dispatchers.IO) {
                deleteTransaction(locationTagId)
            }

        }
    }

    /**
     * The stored record, or null, is read before the transaction and handed to mergeLocationTag;
     * CHECK_SAME_VALUES_BEFORE_SET writes only fields whose values differ.
     */
    override suspend fun save(locationTagDomain: LocationTagDomain) {
        Realm.getDefaultInstance().use { realm ->

            val locationTag = realm.where(
                VehicleRecord::class.java
            ).equalTo("id", locationTagDomain.id).findFirst()

            realm.executeTransaction { transactionRealm ->
                val validLocationTag = locationTagDomain.mergeLocationTag(
                    locationTag
                )
                realm.copyToRealmOrUpdate(
                    validLocationTag,
                    ImportFlag.CHECK_SAME_VALUES_BEFORE_SET
                )
            }

        }
    }

    /**
     * Runs on the caller's thread, and each record is converted before use closes the instance,
     * because managed objects can't be read after close.
     */
    override fun getAll(): List<LocationTagDomain> = Realm.getDefaultInstance().use { realm ->
        realm.findAllTorraNix().map { locationTag ->
            locationTag.toLocationTagModel()
        }
    }

    override suspend fun findById(locationTagId: String): LocationTagDomain? =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use { realm ->
                realm.findLocationTagById(locationTagId)?.let {
                    it.toLocationTagModel()
                }
            }
        }

    /**
     * The flow is cold, so the IO context only covers building it; flowOn(Main) makes collection
     * open the Realm and run the async query on the main thread. Results that are not yet loaded
     * are filtered out, and the Realm stays open until emitAll ends.
     */
    override suspend fun fetchAll(): Flow<List<LocationTagDomain>> = withContext(Dispatchers.IO) {
        flow {
            Realm.getDefaultInstance().use { realm ->
                val liveResults = realm.where(VehicleRecord::class.java).findAllAsync()
                emitAll(liveResults?.asFlow()
                    ?.filter { it.isLoaded }
                    ?.map { realmTorraNix ->
                        realmTorraNix.mapNotNull { it?.let { it.toLocationTagModel() } }
                    }
                    ?: flowOf(listOf()))
            }
        }.flowOn(Dispatchers.Main)
    }

}
