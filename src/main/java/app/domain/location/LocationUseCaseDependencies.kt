/*
 * Groups a trip repository and a user-session observer as private constructor fields.
 */
package app.domain.location

import app.user.usecase.ObserveUserSession
import repository.TripRepository

class LocationUseCaseDependencies(
    private val locationRepository: TripRepository,
    private val observeUserSession: ObserveUserSession
)
