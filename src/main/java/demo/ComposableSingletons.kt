/*
 * Holds reusable composable lambdas: one renders DemoBanner with its default arguments, and one
 * draws a primary-coloured text label inside a Row-scoped button.
 */
package demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the demo banner.
object ComposableSingletons {

    val previewContent: @Composable () -> Unit = {
        DemoBanner()
    }

    val exitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Exit Demo",
            color = MaterialTheme.colors.primary,
        )
    }

}
