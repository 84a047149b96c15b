/*
 * Maps FuelUnit to "l", "gal(us)" or "gal(uk)" and back; any other string parses as Litres.
 */
package app.measures

import app.units2.FuelUnit

fun FuelUnit.toCode(): String = when (this) {
    FuelUnit.Litres -> "l"
    FuelUnit.GallonsUS -> "gal(us)"
    FuelUnit.GallonsUK -> "gal(uk)"
}

fun String.toFuelUnit(): FuelUnit = when (this) {
    "l" -> FuelUnit.Litres
    "gal(us)" -> FuelUnit.GallonsUS
    "gal(uk)" -> FuelUnit.GallonsUK
    else -> FuelUnit.Litres
}
