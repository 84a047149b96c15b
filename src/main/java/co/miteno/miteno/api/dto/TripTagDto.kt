/*
 * Trip tag's JSON form; tripId reads key "tagid", tagName reads key "tagname".
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripTagDto(
	@SerialName("id") val id: Long,
	@SerialName("tagid") val tripId: String,
	@SerialName("tagname") val tagName: String,
)
