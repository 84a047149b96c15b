/*
 * Serializable request body carrying a non-null email and country for a demo account.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SaveDemoAccountRequestBody(
    val email: String,
    val country: String
)
