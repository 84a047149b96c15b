/*
 * Generic list entry pairing an integer row type with its value and a timestamp.
 */
package trip

import java.util.Date

data class TripItem<T>(
    val type: Int,
    val value: T,
    val timestamp: Date
) {
    companion object
}
