/*
 * Asks the user to confirm deleting an expense using ActionDialog. The title comes from a string
 * resource, and the message and both button labels come from ConfirmDeleteExpenseComposables. A
 * dismiss request and the padded first button both call onDismissClick, and only the second button
 * calls onDeleteClick.
 */
package addAttachment

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.R
import ui.dialogs.ActionDialog

@Composable
fun ConfirmDeleteExpenseDialog(onDeleteClick: () -> Unit, onDismissClick: () -> Unit) {
    // Nothing here hides the dialog, so closing it after either callback is up to the caller.
    ActionDialog(
        onDismissRequest = {
            onDismissClick()
        },
        title = stringResource(R.string.confirm_delete_expense_title),
        actions = {
            TextButton(
                onClick = onDismissClick,
                modifier = Modifier.padding(end = 16.dp),
                shape = MaterialTheme.shapes.small,
                content = ConfirmDeleteExpenseComposables.deleteButtonLambda
            )
            TextButton(
                onClick = onDeleteClick,
                shape = MaterialTheme.shapes.small,
                content = ConfirmDeleteExpenseComposables.dismissButtonLambda
            )
        },
        content = ConfirmDeleteExpenseComposables.dialogLambda
    )
}
