/*
 * Declares one suspending refresh operation, so callers must invoke it from a coroutine.
 */
package app.device.refresh

interface DeviceFeatureRefresher {
    suspend fun refresh()
}
