/*
 * Shows a dialog telling the user that a receipt's date is not today, with one checkbox and one
 * save button. The checkbox state lives only inside this composable and is handed to onSaveClick
 * when save is pressed. Dismiss requests are given an empty handler, so the save button is the
 * only path back to the caller.
 */
package addAttachment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.R
import ui.dialogs.ActionDialog
import ui.dialogs.annotatedStringResource as annotatedStringResourceWithArgs

@Composable
fun ReceiptDateNotTodayInfoDialog(
    receiptDate: String?,
    onSaveClick: (Boolean) -> Unit
) {
    // Starts false each time the dialog enters composition and survives recomposition. It is read
    // only when save is clicked, so toggling it alone reports nothing to the caller.
    var isChecked by remember { mutableStateOf(false) }

    ActionDialog(
        onDismissRequest = {},
        actions = {
            Button(
                onClick = { onSaveClick(isChecked) },
                shape = MaterialTheme.shapes.medium,
                content = { Text(text = stringResource(R.string.save)) }
            )
        },
        content = {
            Column {
                // A null receiptDate is shown as "-" inside the formatted message. The 72dp
                // minimum height keeps the message area from shrinking when the text is short.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 72.dp),
                    text = annotatedStringResourceWithArgs(
                        R.string.receipt_date_not_today_message,
                        receiptDate ?: "-"
                    )
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The box and its label below write the same isChecked state, so tapping
                    // either one flips it.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = { isChecked = it }
                    )
                    Text(
                        text = stringResource(R.string.receipt_date_not_today_checkbox),
                        // Clicking the label toggles the checkbox without a ripple
                        modifier = Modifier.composed {
                            // Inside composed, remember keeps one interaction source for each
                            // place the modifier is used instead of creating a new one on every
                            // recomposition.
                            val interactionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) { isChecked = !isChecked }
                        }
                    )
                }
            }
        }
    )
}
