/*
 * Turns place names and coordinates into GeoLocation values using the Android Geocoder. On Android
 * 13 (TIRAMISU) and later, lookups use the callback API, which suspendCoroutine turns into
 * suspending calls; older versions use the deprecated synchronous calls. Forward search on newer
 * versions first looks for a match inside a box around the device's last known location, then
 * retries with no bounds if that finds nothing. Every lookup path turns failures into an empty
 * list, and each Address found is mapped through toLocation.
 */
package data.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.cos
import geo.GeoLocation
import repository.PlaceSearch
import logging.Logger2 as Logger

class AndroidLocationSearchRepository(
    private val context: Context,
) : PlaceSearch {
    private val logger = Logger.create("AndroidLocationSearchRepository")

    /**
     * A single Geocoder instance serves every forward and reverse lookup in this class.
     */
    private val geocoder = Geocoder(context)

    private val fusedLocationClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Resolves to null when neither fine nor coarse location permission is granted, or when the
     * task is canceled or fails. On success it passes on the cached last fix, which can itself be
     * null, so callers must handle null in every case.
     */
    private suspend fun requestLocation(): Location? =
        suspendCoroutine { cont ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                cont.resume(null)
            } else {
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    cont.resume(location)
                }.addOnCanceledListener {
                    cont.resume(null)
                }.addOnFailureListener {
                    cont.resume(null)
                }
            }
        }

    /**
     * Asks for at most one address. Errors resume with an empty list instead of throwing, so
     * callers cannot tell "no match" apart from "lookup failed".
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double,
    ): List<Address> =
        suspendCoroutine { cont ->
            geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onError(errorMessage: String?) {
                    super.onError(errorMessage)
                    cont.resume(emptyList())
                }

                override fun onGeocode(addresses: MutableList<Address>) {
                    cont.resume(addresses.toList())
                }
            })
        }

    /**
     * An empty nearby result triggers the unbounded search. That includes the cases where
     * permission is missing or there is no last fix.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getFromLocationName(query: String): List<Address> {
        val currentLocation = getLocationCloseToTheUser(query)
        return currentLocation.ifEmpty {
            getLocationAnywhere(query)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getLocationAnywhere(query: String): List<Address> =
        suspendCoroutine { cont ->
            geocoder.getFromLocationName(query, 1, object : Geocoder.GeocodeListener {
                override fun onError(errorMessage: String?) {
                    super.onError(errorMessage)
                    cont.resume(emptyList())
                }

                override fun onGeocode(addresses: MutableList<Address>) {
                    cont.resume(addresses.toList())
                }
            })
        }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getLocationCloseToTheUser(query: String): List<Address> {
        // Without a known position there is no box to search. The empty result here hands control
        // to getLocationAnywhere.
        val currentLocation = requestLocation() ?: return emptyList()
        val currentLatitude = currentLocation.latitude
        val currentLongitude = currentLocation.longitude

        // Longitude degrees narrow towards the poles, so the box is widened by the latitude's cosine.
        val latitudeRadians = currentLatitude * 3.14159 / 180

        val lowerLeftLatitude = currentLatitude - SEARCH_RADIUS_DEGREES
        // At latitude 60° the cosine is 0.5, so the box reaches twice SEARCH_RADIUS_DEGREES each
        // way in longitude but only SEARCH_RADIUS_DEGREES in latitude.
        val lowerLeftLongitude = currentLongitude - SEARCH_RADIUS_DEGREES / cos(latitudeRadians)

        val upperRightLatitude = currentLatitude + SEARCH_RADIUS_DEGREES
        val upperRightLongitude = currentLongitude + SEARCH_RADIUS_DEGREES / cos(latitudeRadians)

        logger.debug(
            "getLocationCloseToTheUser\n \tlowerLeftLatitude: $lowerLeftLatitude" +
                "\n\tlowerLeftLongitude: $lowerLeftLongitude" +
                "\n\tupperRightLatitude: $upperRightLatitude" +
                "\n\tupperRightLongitude: $upperRightLongitude\n",
        )

        // The bounds are passed in the order lower-left latitude, lower-left longitude,
        // upper-right latitude, upper-right longitude, which matches the order the geocoder call's
        // parameters take.
        return suspendCoroutine { cont ->
            geocoder.getFromLocationName(
                query, 1, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude,
                object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        super.onError(errorMessage)
                        cont.resume(emptyList())
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        cont.resume(addresses.toList())
                    }
                },
            )
        }
    }

    /**
     * Copies every non-null address line, from index 0 through maxAddressLineIndex. An index of -1
     * means the address has no lines, so formattedAddress ends up as an empty string.
     */
    private fun toLocation(address: Address): GeoLocation {
        val addressLines = mutableListOf<String>()
        val maxIndex = address.maxAddressLineIndex
        if (maxIndex >= 0) {
            for (i in 0..maxIndex) {
                val line = address.getAddressLine(i)
                if (line != null) addressLines.add(line)
            }
        }

        // Prefers the locality, then the street, then the country. The name is null if all three
        // are missing.
        val name = address.locality ?: address.thoroughfare ?: address.countryName
        // Lines are joined with a bare comma and no space, for example "1 Main St,Springfield".
        val formattedAddress = addressLines.joinToString(",")

        return GeoLocation(name, formattedAddress, address.latitude, address.longitude)
    }

    override suspend fun searchPlaces(query: String): List<GeoLocation> {
        val addresses = try {
            // Below TIRAMISU the deprecated call runs synchronously on the caller's thread and may
            // return null, which is replaced with an empty list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                geocoder.getFromLocationName(query, 1) ?: emptyList()
            } else {
                getFromLocationName(query)
            }
        } catch (e: Exception) {
            // Any exception from either branch, such as a geocoder I/O failure, is logged and
            // becomes an empty result.
            logger.error("LocationSearchRepository", e)
            emptyList()
        }

        return addresses.map { toLocation(it) }
    }

    override suspend fun searchNearby(latitude: Double, longitude: Double): List<GeoLocation> {
        val addresses = try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(latitude, longitude, 1) ?: emptyList()
            } else {
                reverseGeocode(latitude, longitude)
            }
        } catch (e: Exception) {
            logger.error("LocationSearchRepository", e)
            emptyList()
        }

        return addresses.map { toLocation(it) }
    }

    /**
     * Reverse-geocodes the device's last known position. It yields at most one place, or an empty
     * list when no position is available.
     */
    override suspend fun getPopularPlaces(): List<GeoLocation> =
        requestLocation()?.let { location ->
            searchNearby(location.latitude, location.longitude)
        } ?: emptyList()

    private companion object {
        // Half the side of the search box around the user, in degrees.
        const val SEARCH_RADIUS_DEGREES = 4.496611827719179
    }
}
