/*
 * Turns the current-user stream into a stream of measure units, one per user emission. Each user's
 * distance, emissions, fuel, economy and currency choices become one MeasureUnits, and a null user
 * gets fixed defaults. With mapLatest, a newer user emission cancels any unfinished mapping of the
 * previous one.
 */
package app.measureunits

import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.units2.MeasureUnits
import app.user.usecase.ObserveCurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class ObserveMeasureUnits(private val observeCurrentUser: ObserveCurrentUser) {

    /** The same stream as [invoke], by the name most callers use. */
    fun observeMeasureUnits(): Flow<MeasureUnits> = invoke()

    operator fun invoke(): Flow<MeasureUnits> = observeCurrentUser.observe().mapLatest { currentUser ->
        if (currentUser == null) {
            getDefaultUnits()

        } else {
            // Arguments follow the same order as DEFAULT_UNITS: distance, emissions, fuel,
            // economy, currency.
            MeasureUnits(
                currentUser.distanceMeasure,
                currentUser.emissionsMeasure,
                currentUser.fuelMeasure,
                currentUser.economyMeasure,
                currentUser.currency
            )

        }
    }

    private companion object {
        /**
         * This one shared instance is returned every time the user is null.
         */
        private val DEFAULT_UNITS = MeasureUnits(
            DistanceUnit.Kilometres,
            EmissionsUnit.Kilograms,
            FuelUnit.Litres,
            EconomyUnit.LitresPer100Km,
            Currency.Dollars
        )

        fun getDefaultUnits():MeasureUnits {
            return DEFAULT_UNITS
        }
    }
}
