/*
 * Turns each emitted list of business km usage models into one summed claim total for the selected
 * range. The flow is a hand-written wrapper that collects the usage flow through a collector,
 * which emits the sum downstream.
 */
package welvaNex.usecase

import decimal.DecimalValue
import app.domain.model.BusinessKmUsageModel
import app.usage.BusinessKmUsageFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveTotalBusinessClaimInSelectedRange(
    private val observeBusinessKmUsageForSelectedDataRange: BusinessKmUsageFlow
) {
    fun observeTotalClaim(): Flow<DecimalValue> {
        return observeBusinessKmUsageForSelectedDataRange.usageFlow().ClaimRangeFlowCollector()
    }

    private fun Flow<List<BusinessKmUsageModel>>.ClaimRangeFlowCollector() =
        object :
            Flow<DecimalValue> {
            override suspend fun collect(collector: FlowCollector<DecimalValue>) {
                this@ClaimRangeFlowCollector.collect(ClaimRangeMapCollector(collector))
            }
        }

    // Sums the claimable totals of the selected range, counting a missing total as zero.
    private class ClaimRangeMapCollector(private val collector: FlowCollector<DecimalValue>) :
        FlowCollector<List<BusinessKmUsageModel>> {
        override suspend fun emit(value: List<BusinessKmUsageModel>) {

            // Example: totals of 10.50, null and 4.25 emit 14.75. An empty list emits zero.
            collector.emit(
                value.map { it.inSelectedRange }.fold(DecimalValue.ZERO) { sum, next ->
                    sum.plus(next.totalClaimable ?: DecimalValue.ZERO)
                }
            )
        }
    }
}
