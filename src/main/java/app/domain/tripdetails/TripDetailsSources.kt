/*
 * Holds two TripRepository references privately and defines nothing that reads them.
 */
package app.domain.tripdetails

import app.repository.TripRepository

class TripDetailsSources(
    private val tripDetailsRepository: TripRepository,
    private val tripDetailsRepositoryRealm: TripRepository,
)
