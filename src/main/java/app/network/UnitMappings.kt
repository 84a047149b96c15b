/*
 * Maps the unit and currency enums to strings and parses those strings back. Every label produced
 * here parses back to the same enum value, while null or unknown input falls back to a default
 * instead of failing. Currency parsing also accepts lower-case and lower camel case spellings.
 */
package app.network

import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit

/**
 * There is no else branch, so adding a Currency constant will not compile until it gets a name
 * here; parseCurrency needs the same string for it to round-trip.
 */
fun Currency.currencyName(): String = when (this) {
    Currency.AlgerianDinar -> "Algerian Dinar"
    Currency.CzechKoruna -> "Czech Koruna"
    Currency.DominicanPeso -> "Dominican Peso"
    Currency.Dollars -> "Dollars"
    Currency.Euros -> "Euros"
    Currency.Krone -> "Krone"
    Currency.Lira -> "Lira"
    Currency.Pounds -> "Pounds"
    Currency.Real -> "Real"
    Currency.Ringgit -> "Ringgit"
    Currency.Ruble -> "Ruble"
    Currency.Rupee -> "Rupee"
    Currency.Shekel -> "Shekel"
    Currency.SwissFranc -> "Swiss Franc"
    Currency.Won -> "Won"
    Currency.Yen -> "Yen"
    Currency.Yuan -> "Yuan"
    Currency.Zloty -> "Zloty"
}

fun DistanceUnit.distanceUnitSuffix(): String = when (this) {
    DistanceUnit.Kilometres -> "km"
    DistanceUnit.Miles -> "mi"
}

/**
 * Matching is exact, so null, "KM" or any other text yields Kilometres.
 */
fun String?.parseDistanceUnit(): DistanceUnit = when (this) {
    "mi" -> DistanceUnit.Miles
    "km" -> DistanceUnit.Kilometres
    else -> DistanceUnit.Kilometres
}

/**
 * Any EconomyUnit not listed falls to else and is labelled like LitresPer100Km.
 */
fun EconomyUnit.fuelEconomyLabel(): String = when (this) {
    EconomyUnit.KmPerLitres -> "kilometers / litre"
    EconomyUnit.LitresPer100Km -> "litres / 100 km"
    EconomyUnit.MilesPerGallonUk -> "miles / gallon (uk)"
    EconomyUnit.MilesPerGallonUs -> "miles / gallon (us)"
    else -> "litres / 100 km"
}

/**
 * The input must equal a label above exactly; anything else, including null, yields
 * LitresPer100Km.
 */
fun String?.parseFuelEconomyUnit(): EconomyUnit = when (this) {
    "miles / gallon (uk)" -> EconomyUnit.MilesPerGallonUk
    "miles / gallon (us)" -> EconomyUnit.MilesPerGallonUs
    "kilometers / litre" -> EconomyUnit.KmPerLitres
    "litres / 100 km" -> EconomyUnit.LitresPer100Km
    else -> EconomyUnit.LitresPer100Km
}

fun EmissionsUnit.weightUnitLabel(): String = when (this) {
    EmissionsUnit.Kilograms -> "kg"
    EmissionsUnit.Pounds -> "pounds"
    else -> "kg"
}

fun String?.parseWeightUnit(): EmissionsUnit = when (this) {
    "kg" -> EmissionsUnit.Kilograms
    "pounds" -> EmissionsUnit.Pounds
    else -> EmissionsUnit.Kilograms
}

fun FuelUnit.volumeUnitLabel(): String = when (this) {
    FuelUnit.GallonsUK -> "gallons(uk)"
    FuelUnit.GallonsUS -> "gallons(us)"
    FuelUnit.Litres -> "litres"
    else -> "litres"
}

/**
 * These labels have no space before the parenthesis, unlike the economy labels, so "gallons (uk)"
 * parses to Litres.
 */
fun String?.parseVolumeUnit(): FuelUnit = when (this) {
    "gallons(uk)" -> FuelUnit.GallonsUK
    "gallons(us)" -> FuelUnit.GallonsUS
    "litres" -> FuelUnit.Litres
    else -> FuelUnit.Litres
}

/**
 * Matching is case-sensitive: "Euros" and "euros" both give Euros, but "EUROS" or null gives
 * Dollars.
 */
fun String?.parseCurrency(): Currency = when (this) {
    "Algerian Dinar" -> Currency.AlgerianDinar
    "Czech Koruna" -> Currency.CzechKoruna
    "dominicanPeso" -> Currency.DominicanPeso
    "Dominican Peso" -> Currency.DominicanPeso
    "algerianDinar" -> Currency.AlgerianDinar
    "czechKoruna" -> Currency.CzechKoruna

    "Dollars" -> Currency.Dollars
    "dollars" -> Currency.Dollars
    "Euros" -> Currency.Euros
    "euros" -> Currency.Euros
    "Krone" -> Currency.Krone
    "krone" -> Currency.Krone
    "Lira" -> Currency.Lira
    "lira" -> Currency.Lira
    "Pounds" -> Currency.Pounds
    "pounds" -> Currency.Pounds
    "Real" -> Currency.Real
    "real" -> Currency.Real
    "Ringgit" -> Currency.Ringgit
    "ringgit" -> Currency.Ringgit
    "Ruble" -> Currency.Ruble
    "ruble" -> Currency.Ruble
    "Rupee" -> Currency.Rupee
    "rupee" -> Currency.Rupee
    "Shekel" -> Currency.Shekel
    "shekel" -> Currency.Shekel
    "Swiss Franc" -> Currency.SwissFranc
    "swissFranc" -> Currency.SwissFranc
    "Won" -> Currency.Won
    "won" -> Currency.Won
    "Yen" -> Currency.Yen
    "yen" -> Currency.Yen
    "Yuan" -> Currency.Yuan
    "yuan" -> Currency.Yuan
    "Zloty" -> Currency.Zloty
    "zloty" -> Currency.Zloty
    else -> Currency.Dollars
}
