/*
 * Names the two supported distance units: kilometres and miles.
 */
package app.units2

enum class DistanceUnit {
    Kilometres,
    Miles
}
