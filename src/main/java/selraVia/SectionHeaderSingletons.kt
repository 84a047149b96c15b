/*
 * Holds a composable lambda with an empty body that draws nothing.
 */
package selraVia

import androidx.compose.runtime.Composable

internal object SectionHeaderSingletons {
    val `lambda-1` = @Composable {

    }
}
