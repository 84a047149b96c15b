/*
 * Single-field JSON wrapper; its key is the property name tripEncodedFileUrl.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class TripEncodedFileUrlDto(val tripEncodedFileUrl: String)
