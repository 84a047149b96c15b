/*
 * Negated half width, truncated toward zero: 1080 and 1081 both give -540.
 */
package app.rules.feature

internal object NegativeHalfSlideOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth.negateAndHalve()

    private fun Int.negateAndHalve(): Int = -this / 2
}
