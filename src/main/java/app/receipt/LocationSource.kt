/*
 * Contract to publish an optional location and observe the current one.
 */
package app.receipt

import geo.GeoLocation
import kotlinx.coroutines.flow.Flow

interface LocationSource {
  fun observe(): Flow<GeoLocation?>

  suspend fun save(location: GeoLocation?)
}
