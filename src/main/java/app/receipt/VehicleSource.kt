/*
 * Contract to publish an optional vehicle and observe the current one.
 */
package app.receipt

import app.vehicle2.VehicleDomain
import kotlinx.coroutines.flow.Flow

interface VehicleSource {
  fun observe(): Flow<VehicleDomain?>

  suspend fun save(vehicle: VehicleDomain?)
}
