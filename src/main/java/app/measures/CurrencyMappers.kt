/*
 * Translates between Currency constants and the string codes that CurrencySerializer stores; the
 * two functions must stay mirror images so a value survives a round trip.
 */
package app.measures

import app.units2.Currency

/**
 * This is an exhaustive when with no else, so a new Currency constant fails compilation until it
 * gets a code here.
 */
fun Currency.toCode(): String = when (this) {
    Currency.Euros -> "euro"
    Currency.Pounds -> "pound"
    Currency.Krone -> "krone"
    Currency.Zloty -> "zloty"
    Currency.Rupee -> "rupee"
    Currency.Real -> "real"
    Currency.Dollars -> "dollar"
    Currency.Ruble -> "ruble"
    Currency.Won -> "won"
    Currency.Yen -> "yen"
    Currency.Yuan -> "yuan"
    Currency.DominicanPeso -> "dominicanPeso"
    Currency.Lira -> "lira"
    Currency.SwissFranc -> "swissFranc"
    Currency.Shekel -> "shekel"
    Currency.CzechKoruna -> "czechKoruna"
    Currency.Ringgit -> "ringgit"
    Currency.AlgerianDinar -> "algerianDinar"
}

/**
 * Matching is exact and case-sensitive; null, "Euro" or any unlisted code decodes as Dollars
 * rather than failing.
 */
fun String?.toCurrency(): Currency = when (this) {
    "euro" -> Currency.Euros
    "pound" -> Currency.Pounds
    "krone" -> Currency.Krone
    "zloty" -> Currency.Zloty
    "rupee" -> Currency.Rupee
    "real" -> Currency.Real
    "dollar" -> Currency.Dollars
    "ruble" -> Currency.Ruble
    "won" -> Currency.Won
    "yen" -> Currency.Yen
    "yuan" -> Currency.Yuan
    "dominicanPeso" -> Currency.DominicanPeso
    "lira" -> Currency.Lira
    "swissFranc" -> Currency.SwissFranc
    "shekel" -> Currency.Shekel
    "czechKoruna" -> Currency.CzechKoruna
    "ringgit" -> Currency.Ringgit
    "algerianDinar" -> Currency.AlgerianDinar
    else -> Currency.Dollars
}
