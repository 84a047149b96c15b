/*
 * Serializable request body selecting trends by start time, type, period and tags.
 */
package app.trends3

import kotlinx.serialization.Serializable

@Serializable
data class TrendsRequest(val startTime: String, val trendType: String, val period: String, val tags: List<String>)
