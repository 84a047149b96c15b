/*
 * Either an ongoing trip with its domain data, or no trip.
 */
package app.trip3

import app.domain.TripDomain

sealed class TripState {
    data class Active(val tripDomain: TripDomain): TripState()
    object Inactive: TripState()
}
