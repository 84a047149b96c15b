/*
 * Holds one optional location in a state flow that starts as null; save overwrites it, and
 * observers get only the newest value.
 */
package app.receipt

import geo.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LocationHolder : LocationSource {

  private val _location: MutableStateFlow<GeoLocation?> = MutableStateFlow(null)

  override fun observe(): Flow<GeoLocation?> = _location

  override suspend fun save(location: GeoLocation?) {
    _location.emit(location)
  }
}
