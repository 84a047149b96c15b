/*
 * Supplies composable content for the error dialog: a retry label and a sample dialog.
 */
package ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringResources

internal object ErrorDialogLambdas {

    /**
     * Row-scoped so it fits a button's content slot; the label comes from resources.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.retry))
    }

    /**
     * Title and message here are literal strings, and dismissing the dialog does nothing.
     */
    val lambda2: @Composable () -> Unit = {
        ErrorDialog.show(
            onDismissRequest = ErrorDialogNoOpAction,
            errorDialogContent = ErrorDialogContent(
                title = "Something went wrong",
                message = "Please check your connection and try again."
            )
        )
    }
}
