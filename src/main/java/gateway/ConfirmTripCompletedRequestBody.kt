/*
 * Serializable request body holding a single Long count of expected trip details.
 */
package gateway

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmTripCompletedRequestBody(val expectedNumberOfTripDetails: Long)
