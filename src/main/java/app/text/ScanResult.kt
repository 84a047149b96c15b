/*
 * Holds the values read from one scan; any of them may be null.
 */
package app.text

import decimal.DecimalValue
import kotlinx.datetime.Instant

data class ScanResult(
    val totalCost: DecimalValue?,
    val address: String?,
    val time: Instant?,
    val quantity: DecimalValue?,
)
