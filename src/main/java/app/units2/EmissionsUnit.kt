/*
 * Names the two mass units, kilograms and pounds, for emissions.
 */
package app.units2

enum class EmissionsUnit {
    Kilograms,
    Pounds
}
