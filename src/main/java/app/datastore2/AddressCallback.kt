package app.datastore2

/**
 * Receives the place name found for a position (reverse geocoding), or null when none was found.
 */
fun interface AddressCallback {
    fun onLocalityResolved(address: String?)
}
