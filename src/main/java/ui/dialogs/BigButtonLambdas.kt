/*
 * Holds fixed composable lambdas: an empty row-scoped block, plus blocks drawing one BigButton or
 * one BigTextButton.
 */
package ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object BigButtonLambdas {

    val lambda1: @Composable RowScope.() -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        BigButton(text = "Big Button")
    }

    val lambda3: @Composable () -> Unit = {
        BigTextButton(text = "Big Text Button")
    }
}
