package app.favourites.data

interface TripUrlRepository {
    /**
     * The result is nullable, so callers must handle null before using it.
     */
    suspend fun getTripUrl(tripId: String): String?
}
