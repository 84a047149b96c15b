/*
 * Shows a confirmation dialog for abandoning rule edits through ActionDialog.show. The title comes
 * from a string resource, while the body and button labels come from lambdas held in
 * DiscardRuleChangesDialogComposables. The caller supplies both click handlers, and the dialog
 * keeps no state of its own.
 */
package app.rules

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.DiscardRuleChangesDialogComposables.dialogLambda
import app.rules.DiscardRuleChangesDialogComposables.discardButtonTextLambda
import app.rules.DiscardRuleChangesDialogComposables.keepEditingButtonTextLambda
import strings.StringResources
import ui.dialogs.ActionDialog

/**
 * Both buttons go in the actions slot, keep editing first, with 16dp end padding separating
 * it from discard.
 */
@Composable
fun DiscardRuleChangesDialog(onDiscardClick: () -> Unit, onKeepEditingClick: () -> Unit) {
    // onDismissRequest reuses onKeepEditingClick, so closing the dialog without pressing a button
    // behaves like keep editing; only the discard button calls onDiscardClick.
    ActionDialog.show(
        onDismissRequest = onKeepEditingClick,
        title = stringResource(StringResources.discardRuleChangesTitle),
        actions = {
            TextButton(
                onClick = onKeepEditingClick,
                modifier = Modifier.padding(end = 16.dp),
                shape = MaterialTheme.shapes.small,
                content = keepEditingButtonTextLambda,
            )
            TextButton(
                onClick = onDiscardClick,
                shape = MaterialTheme.shapes.small,
                content = discardButtonTextLambda,
            )
        },
        content = dialogLambda,
    )
}
