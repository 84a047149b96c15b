package app.receipt

import geo.GeoLocation
import kotlinx.coroutines.flow.Flow

/**
 * A stream of the selected location, where null means none is set.
 */
interface LocationSource {
  val location: Flow<GeoLocation?>

  suspend fun save(location: GeoLocation?)
}
