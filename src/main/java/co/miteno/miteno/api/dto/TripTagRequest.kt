/*
 * Serializable payload holding one string, encoded under JSON key "name".
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class TripTagRequest(val name: String)
