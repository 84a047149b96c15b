/*
 * Serializable payload carrying a trip's map points and three numeric sample lists.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class IxdaVexDto(
    val map: List<TripMapPointDto>,
    val braking: List<Double>,
    val speed: List<Double>,
    val economy: List<Double>,
)
