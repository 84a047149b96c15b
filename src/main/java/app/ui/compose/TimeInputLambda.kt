/*
 * Supplies a time input's row content: one text label read from string resources.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import strings.StringResources

internal object TimeInputLambda {

    /**
     * Declared as a RowScope extension, so it can only be called with a row receiver.
     */
    @Composable
    fun RowScope.renderContent() {
        Text(
            text = stringResource(StringResources.timeInputLabel)
        )
    }
}
