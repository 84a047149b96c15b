/*
 * Keeps the time-selector row content in one stored composable lambda that delegates to
 * TimeSelectorLambda.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TimeSelectorSingletons {

    val timeSelectorContent: @Composable RowScope.() -> Unit = {
        TimeSelectorLambda.run { renderContent() }
    }
}
