/*
 * Single-method callback, usable as a lambda, signalling that units changed.
 */
package app.ble.device

fun interface UnitChangeListener {
    fun onUnitsChanged()
}
