/*
 * Holds one optional vehicle in a state flow that is null until the first save; each save replaces
 * the value observers see.
 */
package app.receipt

import app.vehicle2.VehicleDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VehicleHolder : VehicleSource {

  private val _vehicle: MutableStateFlow<VehicleDomain?> = MutableStateFlow(null)

  override fun observe(): Flow<VehicleDomain?> = _vehicle

  override suspend fun save(vehicle: VehicleDomain?) {
    _vehicle.emit(vehicle)
  }
}
