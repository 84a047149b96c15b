/*
 * Shows a material alert dialog with a centered title and a message taken from
 * SuccessDialogContent. The OK button and a dismiss request both call the same onDismiss, so the
 * caller handles either way of closing alike.
 */
package ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.miteno.miteno.R

@Composable
fun SuccessDialog(
    modifier: Modifier = Modifier,
    successDialogContent: SuccessDialogContent,
    onDismiss: () -> Unit
) {

    // The modifier parameter is applied only to the title text, not to the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onDismiss) {
                // The button label is the localized OK string, uppercased at runtime.
                Text(text = stringResource(id = R.string.general_dialog_ok).uppercase())
            }
        },
        title = {
            Text(
                text = successDialogContent.title,
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }, text = {
            Text(text = successDialogContent.message)
        })

}
