/*
 * Linear blends between start and stop; the Int form rounds, so lerp(0, 10, 0.25f) is 3.
 */
package app.math

import kotlin.math.roundToInt

fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
fun lerp(start: Int, stop: Int, fraction: Float): Int = start + ((stop - start) * fraction.toDouble()).roundToInt()
