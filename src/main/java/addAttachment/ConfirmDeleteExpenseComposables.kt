/*
 * Holds the fixed Compose contents for ConfirmDeleteExpenseDialog: two button labels and a message
 * body, each read from string resources when composed.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.di2.R

object ConfirmDeleteExpenseComposables {
    /**
     * Renders the dismiss text, and ConfirmDeleteExpenseDialog places it on the button wired to
     * onDismissClick.
     */
    internal val deleteButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.confirm_delete_expense_dismiss)
        )
    }

    /**
     * Renders the delete text for the button wired to onDeleteClick.
     */
    internal val dismissButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.confirm_delete_expense_delete))
    }

    /**
     * The message stretches across the dialog's full width.
     */
    internal val dialogLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.confirm_delete_expense_message),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
