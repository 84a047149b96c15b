/*
 * Immutable row model for one trip: the vehicle record, its optional start and end location tags
 * and locations, and flags enabling purpose and client tags.
 */
package trip

import app.location.LocationTagDomain
import app.vehicle3.Vehicle
import location.Location2

data class TripUiModel(
    val trip: Vehicle,
    val startLocationTag: LocationTagDomain?,
    val startLocation: Location2?,
    val endLocationTag: LocationTagDomain?,
    val endLocation: Location2?,
    val purposeTagsEnabled: Boolean,
    val clientTagsEnabled: Boolean
)
