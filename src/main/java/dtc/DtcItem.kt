package dtc

import java.util.Date

/**
 * One row of a vehicle's trouble-code history: the code, its catalogue description (null when
 * the catalogue does not list it), when the dongle last reported it, and whether it is still
 * reported or was cleared.
 */
data class DtcItem(
    val code: String,
    val description: String?,
    val lastSeen: Date?,
    val active: Boolean
)
