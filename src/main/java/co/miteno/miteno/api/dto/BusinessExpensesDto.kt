/*
 * Converts business mileage expense records between a serializable DTO with all-nullable fields
 * and the domain model. Conversion to the domain model returns null for incomplete records, while
 * conversion back always produces a DTO.
 */
package co.miteno.miteno.api.dto

import app.domain.model.BusinessExpensesDomain
import app.domain.model.MileageRateType
import kotlinx.serialization.Serializable

@Serializable
data class BusinessExpensesDto(
    val id: String?,
    val method: String?,
    val maxDistanceKms: Double?,
    val rateKm: Double?,
    val maximumEnabled: Boolean?,
    val vehicleId: String?,
    val userId: String?,
)

/**
 * Returns null if id, rateKm, vehicleId or userId is missing, or if method matches no
 * MileageRateType label, compared ignoring case.
 */
fun BusinessExpensesDto.toDomainExpense(): BusinessExpensesDomain? {
    val id = id ?: return null
    val method =
        method?.let { method ->
            MileageRateType.values().firstOrNull { type -> type.label.equals(method, ignoreCase = true) }
        } ?: return null
    /**
     * A missing limit becomes 5000.0 km, and a missing maximumEnabled becomes false, instead of
     * rejecting the record.
     */
    val maxDistanceKms = maxDistanceKms ?: 5000.0
    val rate = rateKm ?: return null
    val maximumEnabled = maximumEnabled ?: false
    val vehicleId = vehicleId ?: return null
    val userId = userId ?: return null

    return BusinessExpensesDomain(
        id = id,
        vehicleId = vehicleId,
        method = method,
        maxDistanceKms = maxDistanceKms,
        rateKm = rate,
        maximumEnabled = maximumEnabled,
        userId = userId,
    )
}

fun BusinessExpensesDomain.toDtoExpense(): BusinessExpensesDto =
    BusinessExpensesDto(
        id = id,
        method = method.label,
        maxDistanceKms = maxDistanceKms,
        rateKm = rateKm,
        vehicleId = vehicleId,
        maximumEnabled = maximumEnabled,
        userId = userId,
    )
