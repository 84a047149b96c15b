/*
 * Translates measurement units between the user's MeasureUnits, the local VehicleData enums and
 * the backend string arrays. Conversion hinges on position: findUnitIndex turns an enum name into
 * its ordinal, and that index picks the entry of the matching BACKEND_* array, so enum order and
 * array order must line up. mapApiUnitToLabel goes the other way, matching an API token against
 * the backend array and asking UnitPreferences for the label at that index.
 */
package app.location2

import app.ble.device.VehicleData
import app.ble.device.VehicleData.DistanceUnit
import app.ble.device.VehicleData.EconomyUnit as FuelEconomy
import app.ble.device.VehicleData.VolumeUnit as FuelVolume
import app.ble.device.VehicleData.WeightUnit as FuelWeight
import app.ble.device.VehicleData.MeasureType
import app.ble.device.toLocalDistanceUnit
import app.ble.device.toLocalFuelEconomyUnit
import app.ble.device.toLocalVolumeUnit
import app.ble.device.toLocalWeightUnit
import app.di.removeWhitespace
import app.measureunits.ObserveMeasureUnits
import app.network.currencyName
import app.units2.Currency
import app.units2.MeasureUnits
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Returns five entries, one per MeasureType. Each holds the name of the local enum constant,
 * except currency, which uses currencyName().
 */
fun buildUnitLabels(measureUnits: MeasureUnits): HashMap<MeasureType, String> {
    val unitNames = HashMap<MeasureType, String>()
    unitNames[MeasureType.fuelMeasure] = measureUnits.fuelMeasure.toLocalVolumeUnit().name
    unitNames[MeasureType.distance] = measureUnits.distanceMeasure.toLocalDistanceUnit().name
    unitNames[MeasureType.economy] = measureUnits.economyMeasure.toLocalFuelEconomyUnit().name
    unitNames[MeasureType.emissions] = measureUnits.emissionsMeasure.toLocalWeightUnit().name
    unitNames[MeasureType.currency] = measureUnits.currency.currencyName()
    return unitNames
}

fun getBackendUnits(unitType: MeasureType): Array<String> = when (unitType) {
    MeasureType.fuelMeasure -> VehicleData.BACKEND_FUEL_MEASURE_UNIT
    MeasureType.distance -> VehicleData.BACKEND_DISTANCE_UNIT
    MeasureType.economy -> VehicleData.BACKEND_ECONOMY_UNIT
    MeasureType.emissions -> VehicleData.BACKEND_EMISSIONS_UNIT
    MeasureType.currency -> VehicleData.BACKEND_CURRENCY_UNITS
}

/**
 * A failed parse, such as an unknown name in valueOf, yields -1. Currency matches by either
 * currencyName or constant name and gives -1 itself when nothing matches.
 */
fun findUnitIndex(unitType: MeasureType, unitValue: String): Int = try {
    when (unitType) {
        MeasureType.fuelMeasure -> FuelVolume.valueOf(unitValue).ordinal
        MeasureType.distance -> DistanceUnit.valueOf(unitValue).ordinal
        MeasureType.economy -> FuelEconomy.valueOf(unitValue).ordinal
        MeasureType.emissions -> FuelWeight.valueOf(unitValue).ordinal
        MeasureType.currency -> Currency.values().indexOfFirst { it.currencyName() == unitValue || it.name == unitValue }
    }
} catch (e: Exception) {
    -1
}

fun mapApiUnitToLabel(unitType: MeasureType, unitValueFromApi: String): String? {
    val backendApiToken = unitValueFromApi.removeWhitespace()
    // Whitespace is stripped on both sides and case is ignored, so "L / 100km" matches "l/100km".
    // When several entries match, indexOfLast picks the later one.
    val backendUnitIndex = getBackendUnits(unitType).let { backendUnits ->
        backendUnits.indexOfLast { unit ->
            unit.removeWhitespace().equals(backendApiToken, ignoreCase = true)
        }
    }.takeIf { it != -1 } ?: return null

    return UnitPreferences.unitName(unitType, backendUnitIndex)
}

fun getBackendUnitValue(unitType: MeasureType, unitValue: String): String? {
    val unitIndex = findUnitIndex(unitType, unitValue)
    // getOrNull turns the -1 from an unknown unit, or an index past the array's end, into null.
    return getBackendUnits(unitType).getOrNull(unitIndex)
}

fun observeMeasureUnits(observeMeasureUnits: ObserveMeasureUnits): Observable<MeasureUnits> {
     return observeMeasureUnits.observeMeasureUnits().asObservable()
}
