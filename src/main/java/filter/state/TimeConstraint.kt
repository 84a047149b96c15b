package filter.state

import kotlinx.datetime.LocalTime as n

/**
 * Either bound may be null. Data-class equality lets equal constraints merge in sets.
 */
data class TimeConstraint(
    val from: n?,
    val to: n?,
)
