/*
 * Serializable odometer log record whose fields are all nullable, with reading and times kept as
 * strings.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The deletion flag maps to the underscore-prefixed JSON key.
 */
@Serializable
data class OdometerLogDto(
    val id: String?,
    val timestamp: String?,
    // odometer value in km, represented as double
    val odometerKms: String?,
    val vehicleId: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    @SerialName("_isDeleted")
    val isDeleted: Boolean?,
)
