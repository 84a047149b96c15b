/*
 * Maps each economy unit to a short text label; the when covers every constant.
 */
package app.units2

val EconomyUnit.label
    get() = when(this) {
        EconomyUnit.LitresPer100Km -> "l/100 km"
        EconomyUnit.MilesPerGallonUs -> "mpg (us)"
        EconomyUnit.MilesPerGallonUk -> "mpg (uk)"
        EconomyUnit.KmPerLitres -> "kmpl"
    }
