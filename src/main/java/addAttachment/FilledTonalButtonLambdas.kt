/*
 * Keeps the add-manually button content from FilledTonalButtonLambda1 and hands it to
 * AddExpenseDialogContent through getLambda1.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object FilledTonalButtonLambdas {
    private val lambda1: @Composable RowScope.() -> Unit = FilledTonalButtonLambda1.instance

    fun getLambda1(): @Composable RowScope.() -> Unit {
        return lambda1
    }
}
