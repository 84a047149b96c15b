/*
 * Holds one chosen unit for each of distance, emissions, fuel, economy and currency as one
 * serializable record, with each field encoded by its own serializer from app.measures.
 */
package co.miteno.data.sqldelight.entity

import kotlinx.serialization.Serializable
import app.measures.CurrencySerializer
import app.measures.DistanceMeasureSerializer
import app.measures.EconomyMeasureSerializer
import app.measures.EmissionsMeasureSerializer
import app.measures.FuelMeasureSerializer
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit

/**
 * Property names become the serialized keys, so renaming one would stop earlier stored data from
 * decoding.
 */
@Serializable
data class UserUnitsEntity(
    @Serializable(DistanceMeasureSerializer::class)
    val distanceMeasure: DistanceUnit,
    @Serializable(EmissionsMeasureSerializer::class)
    val emissionsMeasure: EmissionsUnit,
    @Serializable(FuelMeasureSerializer::class)
    val fuelMeasure: FuelUnit,
    @Serializable(EconomyMeasureSerializer::class)
    val economyMeasure: EconomyUnit,
    @Serializable(CurrencySerializer::class)
    val currency: Currency,
)
