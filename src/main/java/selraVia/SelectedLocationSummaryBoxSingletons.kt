/*
 * Holds a row-scoped composable lambda that shows the retry text.
 */
package selraVia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringResources

internal object SelectedLocationSummaryBoxSingletons {
    /**
     * The RowScope receiver lets it be passed wherever row content is expected.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.retryText))
    }
}
