/*
 * Returns an average fuel consumption figure from a suspending call.
 */
package app.repository

interface FuelConsumptionSource {
    suspend fun getAverageConsumption(): Float
}
