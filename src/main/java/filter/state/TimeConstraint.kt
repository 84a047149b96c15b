package filter.state

import y00.n

/**
 * Either bound may be null. Data-class equality lets equal constraints merge in sets.
 */
data class TimeConstraint(
    val from: n?,
    val to: n?,
)
