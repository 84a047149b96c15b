/*
 * Keeps the time-input row content in one stored composable lambda.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TimeInputSingletons {

    /**
     * run puts TimeInputLambda in scope so its extension resolves.
     */
    val timeInputContent: @Composable RowScope.() -> Unit = {
        TimeInputLambda.run { renderContent() }
    }
}
