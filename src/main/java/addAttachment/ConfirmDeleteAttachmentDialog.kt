/*
 * Shows a confirmation dialog for deleting an attachment using ActionDialog. It has a title from
 * string resources, two text buttons and a body, all three contents supplied by
 * ConfirmDeleteAttachmentDialogLambdas. A dismiss request and the padded first button both call
 * onDismissClick, and only the second button calls onDeleteClick.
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
fun ConfirmDeleteAttachmentDialog(onDeleteClick: () -> Unit, onDismissClick: () -> Unit) {
    // No state is kept here, so hiding the dialog after either callback is left to the caller.
    ActionDialog(
        onDismissRequest = {
            onDismissClick()
        },
        title = stringResource(R.string.confirm_delete_attachment_title),
        actions = {
            TextButton(
                onClick = onDismissClick,
                modifier = Modifier.padding(end = 16.dp),
                shape = MaterialTheme.shapes.small,
                content = ConfirmDeleteAttachmentDialogLambdas.getLambda2()
            )
            TextButton(
                onClick = onDeleteClick,
                shape = MaterialTheme.shapes.small,
                content = ConfirmDeleteAttachmentDialogLambdas.getLambda1()
            )
        },
        content = ConfirmDeleteAttachmentDialogLambdas.getLambda3()
    )
}
