/*
 * Shows a dialog for naming a location tag, with a message, a text field showing the caller's name
 * and hint, and Cancel and Save buttons. The dialog keeps no text state of its own. Each edit goes
 * to onLocationTagNameChanged, and the field changes only when the caller passes the updated name
 * back in. Save only calls onSaveClick, so the caller must use the name it already holds.
 */
package t9

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources as ResourceStrings
import strings.StringResources
import ui.dialogs.ActionDialog
import ui.dialogs.InputItem

@Composable
fun SetLocationTagNameDialog(
    onLocationTagNameChanged: (newName: String) -> Unit,
    name: String,
    hint: String?,
    onSaveClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    ActionDialog.show(
        onDismissRequest = { onDismissClick() },
        title = stringResource(ResourceStrings.location_tag_name_title),
        actions = {
            TextButton(
                onClick = onDismissClick,
                modifier = Modifier
                    .padding(end = 16.dp),
                shape = MaterialTheme.shapes.small
            ) {
                Text(stringResource(StringResources.cancel))
            }
            TextButton(onClick = onSaveClick, shape = MaterialTheme.shapes.small) {
                Text(stringResource(ResourceStrings.save))
            }
        },
        content = {
            Column {
                Text(
                    text = stringResource(ResourceStrings.location_tag_name_message),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                )
                // The field spans the full width and sits 8 dp below the message.
                InputItem(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    label = stringResource(ResourceStrings.location_tag_name_label),
                    value = name,
                    hint = hint,
                    onValueChange = onLocationTagNameChanged
                )
            }
        }
    )
}
