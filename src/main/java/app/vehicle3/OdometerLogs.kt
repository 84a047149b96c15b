package app.vehicle3

import java.util.concurrent.ConcurrentHashMap

/**
 * Whether each vehicle's odometer logs have all been sent to the backend: a new log marks its
 * vehicle unsynced until the sync queue has sent it (RealmRepository.queueOdometerLogOperation).
 */
object OdometerLogs {
    private val synced = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun setSynced(isSynced: Boolean, vehicleId: String) {
        synced[vehicleId] = isSynced
    }

    /** A vehicle with no odometer log queued counts as synced. */
    @JvmStatic
    fun isSynced(vehicleId: String): Boolean = synced[vehicleId] ?: true
}
