/*
 * Holds trend figures split into sections, each with values, tags and their averages, plus overall
 * totals.
 */
package trends.domain

data class TrendsDomain(
    val sections: List<Section>,
    val average: Double,
    val tagsAverage: Double,
    val maximum: Double,
) {
    data class Section(
        val values: List<Double>,
        val tags: List<Double>,
        val average: Double,
        val tagsAverage: Double
    )
}
