package app.favourites.data

interface TripUrlRepository {
    /**
     * The address of the trip's encoded file (map and charts).
     */
    suspend fun getTripUrl(tripId: String): String
}
