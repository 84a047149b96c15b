/*
 * Converts a DiagnosticTroubleCode into its DTO, or returns null when any needed field is missing.
 */
@file:JvmName("DiagnosticTroubleCodeDtoKt")

package co.miteno.miteno.api.dto

import app.vehicle3.DiagnosticTroubleCode
import kotlinx.datetime.Instant

fun DiagnosticTroubleCode.toDiagnosticTroubleCodeDto(): DiagnosticTroubleCodeDto? {
    // Epoch milliseconds become an ISO-8601 string via kotlinx Instant, e.g. 0 gives
    // 1970-01-01T00:00:00Z.
    val startTime = (createdAt ?: return null)
        .let { Instant.fromEpochMilliseconds(it.time).toString() }

    val endTime = (updatedAt ?: return null)
        .let { Instant.fromEpochMilliseconds(it.time).toString() }

    // Each elvis return drops the whole record when one field is null.
    return DiagnosticTroubleCodeDto(
        id = id ?: return null,
        code = code ?: return null,
        startTime = startTime,
        endTime = endTime,
        isActive = resolved ?: return null,
        isStored = pending ?: return null,
        isPending = permanent ?: return null,
        vehicleId = status ?: return null
    )
}
