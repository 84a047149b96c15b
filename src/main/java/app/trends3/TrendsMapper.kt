/*
 * Converts decoded trends DTOs into domain trends, mapping each section in order with fields
 * passed through unchanged.
 */
package app.trends3

import app.trends3.TrendsDto.SectionDto
import trends.domain.TrendsDomain
import trends.domain.TrendsDomain.Section as TrendSection

fun SectionDto.toSection() = TrendSection(values, tags, average, tagsAverage)
fun TrendsDto.toTrends() = TrendsDomain(sections.map { it.toSection() },average,tagsAverage,maximum)
