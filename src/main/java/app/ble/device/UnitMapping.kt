/*
 * Converts each of four VehicleData unit types to its app.units2 counterpart and back, with one
 * extension function per direction. Every pair maps constant to constant one-to-one, so converting
 * a value one way and then back returns the value you started with.
 */
package app.ble.device

import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit

/**
 * Each when is an expression with no else branch, so adding a constant to either side's type stops
 * compilation until the matching branch is added here.
 */
fun VehicleData.DistanceUnit.toDistanceUnit(): DistanceUnit {
    return when (this) {
        VehicleData.DistanceUnit.kilometres -> DistanceUnit.Kilometres
        VehicleData.DistanceUnit.miles -> DistanceUnit.Miles
    }
}

fun DistanceUnit.toLocalDistanceUnit(): VehicleData.DistanceUnit {
    return when (this) {
        DistanceUnit.Kilometres -> VehicleData.DistanceUnit.kilometres
        DistanceUnit.Miles -> VehicleData.DistanceUnit.miles
    }
}

/**
 * All four economy constants map by name, and only the unit label changes; no numeric value is
 * converted at this step.
 */
fun VehicleData.EconomyUnit.toFuelEconomyUnit(): EconomyUnit {
    return when (this) {
        VehicleData.EconomyUnit.litresPer100Km -> EconomyUnit.LitresPer100Km
        VehicleData.EconomyUnit.milesPerGallonUs -> EconomyUnit.MilesPerGallonUs
        VehicleData.EconomyUnit.milesPerGallonUk -> EconomyUnit.MilesPerGallonUk
        VehicleData.EconomyUnit.kmPerLitres -> EconomyUnit.KmPerLitres
    }
}

fun EconomyUnit.toLocalFuelEconomyUnit(): VehicleData.EconomyUnit {
    return when (this) {
        EconomyUnit.LitresPer100Km -> VehicleData.EconomyUnit.litresPer100Km
        EconomyUnit.MilesPerGallonUs -> VehicleData.EconomyUnit.milesPerGallonUs
        EconomyUnit.MilesPerGallonUk -> VehicleData.EconomyUnit.milesPerGallonUk
        EconomyUnit.KmPerLitres -> VehicleData.EconomyUnit.kmPerLitres
    }
}

/**
 * Weights map to EmissionsUnit, not to a separate weight type, and toLocalWeightUnit below is the
 * exact inverse of this mapping.
 */
fun VehicleData.WeightUnit.toWeightUnit(): EmissionsUnit {
    return when (this) {
        VehicleData.WeightUnit.kilograms -> EmissionsUnit.Kilograms
        VehicleData.WeightUnit.pounds -> EmissionsUnit.Pounds
    }
}

fun EmissionsUnit.toLocalWeightUnit(): VehicleData.WeightUnit {
    return when (this) {
        EmissionsUnit.Kilograms -> VehicleData.WeightUnit.kilograms
        EmissionsUnit.Pounds -> VehicleData.WeightUnit.pounds
    }
}

/**
 * Volumes map to FuelUnit, and gallonsUS and gallonsUK stay distinct constants on both sides
 * rather than collapsing into one gallon.
 */
fun VehicleData.VolumeUnit.toVolumeUnit(): FuelUnit {
    return when (this) {
        VehicleData.VolumeUnit.litres -> FuelUnit.Litres
        VehicleData.VolumeUnit.gallonsUS -> FuelUnit.GallonsUS
        VehicleData.VolumeUnit.gallonsUK -> FuelUnit.GallonsUK
    }
}

fun FuelUnit.toLocalVolumeUnit(): VehicleData.VolumeUnit {
    return when (this) {
        FuelUnit.Litres -> VehicleData.VolumeUnit.litres
        FuelUnit.GallonsUS -> VehicleData.VolumeUnit.gallonsUS
        FuelUnit.GallonsUK -> VehicleData.VolumeUnit.gallonsUK
    }
}
