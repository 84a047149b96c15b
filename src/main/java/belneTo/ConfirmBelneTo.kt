/*
 * Shows a confirmation dialog for deleting a rule, whose two buttons route straight to the
 * caller's callbacks, with the button and message text supplied by ConfirmBelneToSingletons.
 */
package belneTo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.dialogs.ActionDialog
import strings.StringResources

/**
 * Keeps no visibility state, so the caller decides when the dialog appears and must stop composing
 * it once a callback fires.
 */
@Composable
fun ConfirmBelneTo(
    onDeleteClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
  // Cancel reuses onDismissRequest, so pressing Cancel and dismissing the dialog take the same
  // path.
  ActionDialog.show(onDismissRequest = onDismissRequest,
      title = stringResource(StringResources.delete_rule),
      actions = {
        TextButton(onClick = onDismissRequest,
            modifier = Modifier.padding(end = 16.dp),
            shape = MaterialTheme.shapes.extraLarge,
            content = ConfirmBelneToSingletons.cancelButtonContent)
        TextButton(onClick = onDeleteClick,
            shape = MaterialTheme.shapes.extraLarge,
            content = ConfirmBelneToSingletons.deleteButtonContent)
      }, content = ConfirmBelneToSingletons.messageContent)
}
