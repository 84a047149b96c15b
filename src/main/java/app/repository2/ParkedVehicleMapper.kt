/*
 * Fetches a user's parked vehicles and turns each into a ParkedVehicle that carries a map image
 * URL centred on its location. Vehicles with no location, or whose location converts to null, are
 * dropped. The app id and code are formatted into the URL template once, at construction.
 */
package app.repository2

import app.api.ParkedVehiclesApi
import app.http.BackendHostInterceptor
import geo.GeoPoint
import app.responses.ParkedVehicle
import app.responses.toParkedVehicle
import co.miteno.miteno.api.dto.toSdkPoint
import io.reactivex.Single

class ParkedVehicleMapper(
    private val service: ParkedVehiclesApi,
    hereMapsAppId: String,
    hereMapsAppCode: String
) {
    /**
     * The remaining %s for the centre survives the credential formatting, and mapImageUrlFor fills
     * it per vehicle. For example, latitude 52.5 and longitude 13.4 give c=52.5%2C13.4.
     */
    private val hereMapsUrlTemplate: String =
        "https://image.maps.api.here.com/mia/1.6/mapview?z=16&w=150&h=150&c=%s" +
                String.format("&app_id=%s&app_code=%s", hereMapsAppId, hereMapsAppCode)

    fun getParkedVehicle(userId: String): Single<List<ParkedVehicle>> =
        service.getParkedVehicles(userId)
            .flatMap { parkedVehicles ->
                (parkedVehicles.map { parkedVehicle ->
                    parkedVehicle.location?.toSdkPoint()?.let { location ->
                        parkedVehicle.toParkedVehicle(mapImageUrlFor(location))
                    }
                }.filterNotNull()).let { Single.just(it) }
            }

    private fun mapImageUrlFor(location: GeoPoint): String =
        BackendHostInterceptor.rewrite(String.format("${hereMapsUrlTemplate}", "${location.latitude}%2C${location.longitude}"))
}
