/*
 * Suspending place lookups by text, by nearby coordinates, or by popularity.
 */
package repository

import geo.GeoLocation

interface PlaceSearch {
    suspend fun searchPlaces(query: String): List<GeoLocation>
    suspend fun searchNearby(latitude: Double, longitude: Double): List<GeoLocation>
    suspend fun getPopularPlaces(): List<GeoLocation>
}
