/*
 * Exposes one SystemFeature flow per feature type, plus a suspending refreshStatus with no return
 * value.
 */
package app.galderix

import kotlinx.coroutines.flow.Flow

interface SystemFeatureRepository {
    fun bluetoothStatus(): Flow<SystemFeature>
    fun locationStatus(): Flow<SystemFeature>
    fun notificationsStatus(): Flow<SystemFeature>
    fun hibernationStatus(): Flow<SystemFeature>
    suspend fun refreshStatus()
}
