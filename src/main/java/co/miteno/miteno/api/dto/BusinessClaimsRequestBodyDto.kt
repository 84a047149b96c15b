/*
 * Serializable request body listing vehicles, with optional start and end instants that default to
 * null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
data class BusinessClaimsRequestBodyDto(
    val startFrom: Instant? = null,
    val endAt: Instant? = null,
    val vehicles: List<String>,
)
