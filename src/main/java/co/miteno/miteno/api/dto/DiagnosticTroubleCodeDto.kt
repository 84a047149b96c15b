/*
 * Serializable trouble-code record with string timestamps and three flags; none of its fields may
 * be null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class DiagnosticTroubleCodeDto(
    val id: String,
    val code: String,
    val startTime: String,
    val endTime: String,
    val isActive: Boolean,
    val isStored: Boolean,
    val isPending: Boolean,
    val vehicleId: String
)
