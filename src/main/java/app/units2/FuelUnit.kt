/*
 * Names the fuel volume units: litres, plus US and UK gallons.
 */
package app.units2

enum class FuelUnit {
    Litres,
    GallonsUS,
    GallonsUK
}
