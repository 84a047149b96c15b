/*
 * Emits each new total business claim together with the total before it and the current currency.
 * It does this by combining the range total flow with a currency flow built from the measure units
 * stream. The previous total lives in a field on the instance, so every collector of the same
 * instance reads and overwrites that one value.
 */
package welvaNex.usecase

import decimal.DecimalValue
import app.measureunits.ObserveMeasureUnits
import app.units2.Currency
import app.units2.MeasureUnits
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class ObserveTotalBusinessClaimChange(
    private val observeTotalBusinessClaimInSelectedRange: ObserveTotalBusinessClaimInSelectedRange,
    private val observeMeasureUnits: ObserveMeasureUnits,
) {
    /**
     * Starts at zero, so the first emission reports a change from zero to the first total.
     */
    private var currentClaim: DecimalValue = DecimalValue.ZERO

    operator fun invoke() = combine(
        observeTotalBusinessClaimInSelectedRange.observeTotalClaim(),
        observeMeasureUnits.observeMeasureUnits().TotalClaimFlowCollector()
    ) { totalClaimInRange, currency ->
        val previousValue = currentClaim
        // When only the currency emits, combine reruns with the same total, so previous and new
        // values come out equal.
        currentClaim = totalClaimInRange
        ClaimValueChange(
            previousValue,
            totalClaimInRange,
            currency
        )
    }

    // Maps each measure units emission to its currency.
    private fun Flow<MeasureUnits>.TotalClaimFlowCollector() = object :
        Flow<Currency> {
        override suspend fun collect(collector: FlowCollector<Currency>) {
            // Collects the upstream measure units flow and forwards only each currency downstream.
            this@TotalClaimFlowCollector.collect(TotalClaimMapCollector(collector))
        }
    }

    private class TotalClaimMapCollector(private val collector: FlowCollector<Currency>) :
        FlowCollector<MeasureUnits> {
        override suspend fun emit(value: MeasureUnits) {
            collector.emit(value.currency)
        }
    }
}
