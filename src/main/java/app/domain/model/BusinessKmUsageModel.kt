/*
 * Pairs one vehicle's business kilometre usage within the selected range with the usage held in
 * all.
 */
package app.domain.model

data class BusinessKmUsageModel(
    val vehicleId: String,
    val inSelectedRange: BusinessKmUsage,
    val all: BusinessKmUsage,
)
