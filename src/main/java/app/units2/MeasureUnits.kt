package app.units2

/**
 * Bundles the chosen distance, emissions, fuel, economy and currency units into one value.
 */
data class MeasureUnits(val distanceMeasure: DistanceUnit,
                        val emissionsMeasure: EmissionsUnit,
                        val fuelMeasure: FuelUnit,
                        val economyMeasure: EconomyUnit,
                        val currency: Currency)
