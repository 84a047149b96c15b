/*
 * Names four fuel economy units; litres per 100 km rises as economy worsens, the others fall.
 */
package app.units2

enum class EconomyUnit {
    LitresPer100Km, MilesPerGallonUs, MilesPerGallonUk,
    KmPerLitres
}
