/*
 * Maps EconomyUnit to codes like "l/100km" or "mpg(us)" and back; parsing is exact-match, so any
 * other string, including "MPG(US)", falls back to LitresPer100Km.
 */
package app.measures

import app.units2.EconomyUnit

fun EconomyUnit.toCode(): String = when (this) {
    EconomyUnit.LitresPer100Km -> "l/100km"
    EconomyUnit.MilesPerGallonUs -> "mpg(us)"
    EconomyUnit.MilesPerGallonUk -> "mpg(uk)"
    EconomyUnit.KmPerLitres -> "kmpl"
}

fun String.toEconomyUnit(): EconomyUnit = when (this) {
    "l/100km" -> EconomyUnit.LitresPer100Km
    "mpg(us)" -> EconomyUnit.MilesPerGallonUs
    "mpg(uk)" -> EconomyUnit.MilesPerGallonUk
    "kmpl" -> EconomyUnit.KmPerLitres
    else -> EconomyUnit.LitresPer100Km
}
