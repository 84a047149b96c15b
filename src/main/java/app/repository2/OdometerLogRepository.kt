/*
 * Stores odometer readings in Realm as DeviceReading records and keeps them in step with the
 * server. Each read opens the default Realm and closes it through use, and converts the result to
 * a domain object inside the block. syncOdometerLogs compares the server's count with the local
 * count. Only when the server has more does fetchOdometerLogs download the list, which
 * saveOdometerLogs then writes in one transaction. The Rx subscriptions are collected in one
 * CompositeDisposable.
 */
package app.repository2

import app.api.OdometerLogsApi
import app.datastore2.RealmRepository
import app.datastore2.SessionManager
import app.domain.model.OdometerLogDomain
import app.vehicle3.DeviceReading
import app.vehicle3.countOdometerLogsForVehicle
import app.vehicle3.toOdometerLogModel
import app.vehicle3.toRealmOdometerLog
import co.miteno.miteno.api.dto.OdometerLogDto
import co.miteno.miteno.api.dto.toOdometerLog
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.datetime.Instant
import logging.Logger2 as Logger

class OdometerLogRepository(
    private val odometerLogService: OdometerLogsApi,
    private val userSession: SessionManager,
) : app.repository.OdometerLogRepository {
    private val disposables: CompositeDisposable = CompositeDisposable();

    override suspend fun getLatestOdometerLog(vehicleId: String): OdometerLogDomain? {
        var latestOdometer: OdometerLogDomain? = null
        // The record is converted inside use because a managed Realm object cannot be read once
        // its Realm is closed.
        Realm.getDefaultInstance().use { realm ->
            val latestOdometerFromDb = realm.where(DeviceReading::class.java)
                .equalTo("vehicleId", vehicleId)
                .sort("timestamp", Sort.DESCENDING)
                .findFirst()
            // Sorting by timestamp in descending order makes findFirst return the newest reading.
            // The result is null when the vehicle has no readings.
            latestOdometerFromDb?.let {
                latestOdometer = it.toOdometerLogModel()
            }
        }
        return latestOdometer
    }

    override suspend fun saveOdometerLog(odometerLogDomain: OdometerLogDomain) {
        return RealmRepository.getInstance()
            .storeOdometerLog(odometerLogDomain.toRealmOdometerLog())
    }

    override suspend fun updateOdometerLog(odometerLogDomain: OdometerLogDomain) {
        // The write needs an open transaction. copyToRealmOrUpdate inserts the record, or
        // overwrites a stored record that has the same primary key.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r: Realm ->
                r.saveOdometerLog(odometerLogDomain)
            }
        }
    }

    override suspend fun getOdometerLogSince(
        vehicleId: String,
        from: Instant
    ): OdometerLogDomain? {
        // No sort is applied, so any reading with a timestamp at or after from may be returned,
        // not necessarily the earliest. For example, from = 5000 ms is compared as Date(5000).
        return Realm.getDefaultInstance().use { realm ->
            val realmOdometerLog = realm.where(DeviceReading::class.java)
                .equalTo("vehicleId", vehicleId)
                .greaterThanOrEqualTo("timestamp", Date(from.toEpochMilliseconds()))
                .findFirst()
            realmOdometerLog?.toOdometerLogModel()
        }
    }

    private fun Realm.saveOdometerLog(odometerLogDomain: OdometerLogDomain) {
        val odometerLogRecord = odometerLogDomain.toRealmOdometerLog()
        copyToRealmOrUpdate(odometerLogRecord)
    }

    private fun fetchOdometerLogs(vehicleId: String) {
        // There is no observeOn, so saveOdometerLogs runs on the thread that delivers the
        // response. It opens its own Realm there. Errors are logged as warnings and are not passed
        // on.
        disposables.add(odometerLogService.getVehicleOdometerLogs(vehicleId)
            .subscribeOn(Schedulers.io())
            .subscribe({ odometerLogsFromServer -> saveOdometerLogs(odometerLogsFromServer) }) { x ->
                Logger.warn(x)
            })
    }

    private fun countLocalOdometerLogs(vehicleId: String): Long {
        var count: Long = 0
        // The count is copied out of the use block before the Realm closes.
        Realm.getDefaultInstance().use { realm ->
            count = countOdometerLogsForVehicle(realm, vehicleId)
        }
        return count
    }

    fun syncOdometerLogs(vehicleId: String) {
        // Should not try calling remote when not authenticated.
        if (userSession.currentSession() == null || userSession.userId == null) {
            return
        }

        Logger.info("start syncOdometerLogs")
        // Both the request and the callback run on the io scheduler, so the local Realm count is
        // taken off the main thread.
        disposables.add(odometerLogService.getVehicleOdometerLogCount(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { countResponseBody ->
                    val odometerCountFromServer =
                        countResponseBody.count ?: 0
                    val localOdometerCount =
                        countLocalOdometerLogs(vehicleId)
                    Logger.info(
                        "syncOdometerLogs odometerCountFromServer: %s, localOdometerCount: %s",
                        odometerCountFromServer,
                        localOdometerCount
                    )
                    if (odometerCountFromServer > localOdometerCount) {
                        // Downloads the vehicle's full list, not just the missing entries. Entries
                        // that are already stored are overwritten by copyToRealmOrUpdate.
                        fetchOdometerLogs(vehicleId)
                    }
                }
            ) { x -> Logger.error(x) })
    }

    private fun saveOdometerLogs(odometerLogsFromServer: List<OdometerLogDto>) {
        // The whole list is written in one transaction, so the saved entries are committed
        // together.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r: Realm ->
                saveOdometerLogsInTransaction(
                    odometerLogsFromServer, realm, r
                )
            }
        }
    }

    private fun saveOdometerLogsInTransaction(
        odometerLogsFromServer: List<OdometerLogDto>,
        realm: Realm,
        r: Realm
    ) {
        odometerLogsFromServer.forEach { odometerLog ->
            val odometerLogEntity = odometerLog.toOdometerLog()
            Logger.info(
                "saveOdometerLog odometerId: %s, odometerKms: %s, timestamp: %s",
                odometerLogEntity.name,
                odometerLogEntity.value,
                odometerLogEntity.recordedAt
            )
            // Inserts the entry, or overwrites the stored one with the same primary key, so
            // downloading the same entry again does not create a duplicate.
            realm.copyToRealmOrUpdate(odometerLogEntity)
        }
    }
}
