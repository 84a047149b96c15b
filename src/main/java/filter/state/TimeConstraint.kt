/*
 * Pairs two optional times of day, from and to, and either one may be null.
 */
package filter.state

import kotlinx.datetime.LocalTime

data class TimeConstraint(
    val from: LocalTime?,
    val to: LocalTime?,
)
