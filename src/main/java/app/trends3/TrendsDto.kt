/*
 * Serializable trends payload: sections holding value and tag series with per-section averages,
 * plus overall averages and a maximum.
 */
package app.trends3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrendsDto(
    @SerialName("values") val sections: List<SectionDto>,
    @SerialName("avg") val average: Double,
    @SerialName("tagsAVG") val tagsAverage: Double,
    @SerialName("max") val maximum: Double
) {
    @Serializable
    data class SectionDto(
        val values: List<Double>,
        val tags: List<Double>,
        @SerialName("avg") val average: Double,
        @SerialName("tagsAVG") val tagsAverage: Double
    )
}
