/*
 * Half the full width, truncated: 1080 and 1081 both give 540.
 */
package app.rules.feature

internal object HalfSlideOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth.halve()

    private fun Int.halve(): Int = this / 2
}
