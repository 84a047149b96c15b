package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as i_2

/**
 * Either date bound may be left null, but vehicles must always be given.
 */
@Serializable
data class BusinessClaimsRequestBodyDto(
    val startFrom: i_2? = null,
    val endAt: i_2? = null,
    val vehicles: List<String>,
)
