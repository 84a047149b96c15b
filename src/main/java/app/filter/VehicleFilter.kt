/*
 * Pairs a vehicle with a mutable flag saying whether it is filtered.
 */
package app.filter

import app.vehicle3.Vehicle2 as Vehicle

class VehicleFilter(
    val vehicle: Vehicle,
    var filter: Boolean,
)
