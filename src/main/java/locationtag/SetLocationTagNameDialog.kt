/*
 * Shows a dialog that asks for a name for a new location tag built from a recent location. The
 * typed name lives in remembered local state. The confirm button and the keyboard Done action both
 * pass that name and the given location to onCreateNewLocationTagClick. The caller does any
 * checking and feeds a message back through errorMessage. Only the Done path also dismisses the
 * dialog itself, so the confirm button leaves closing to the caller.
 */
package locationtag

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.location3.RecentLocationUiModel
import strings.StringResources
import ui.dialogs.ActionDialog
import ui.dialogs.InputItem

/**
 * tagName starts empty, so confirming at once hands "" to the callback, and the location passed is
 * never null although the callback type allows null.
 */
@Composable
fun CreateNewLocationTagFromLocationDialog(
    recentLocationUiModel: RecentLocationUiModel,
    errorMessage: String?,
    onCreateNewLocationTagClick: (newTagName: String, recentLocationUiModel: RecentLocationUiModel?) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // remember keeps the typed text across recompositions until this composable leaves
    // composition.
    var tagName by remember { mutableStateOf("") }
    // Read during composition, because a CompositionLocal can't be read inside the non-composable
    // onDone lambda.
    val localFocusManager = LocalFocusManager.current

    ActionDialog.show(
        onDismissRequest = onDismissRequest,
        title = stringResource(id = StringResources.createTagTitle),
        actions = {
            TextButton(onClick = onDismissRequest, content = LocationTagComposables.buttonLambda)
            TextButton(
                onClick = { onCreateNewLocationTagClick(tagName, recentLocationUiModel) },
                content = LocationTagComposables.textLambda,
            )
        },
    ) {
        Text(
            text = stringResource(id = StringResources.createTagMessage),
            style = MaterialTheme.typography.labelSmall,
        )
        // On Done, focus is cleared first, which hides the keyboard, then the tag is created and
        // the dialog is dismissed, in that order.
        InputItem(modifier = Modifier.padding(top = 8.dp),
            label = stringResource(id = StringResources.tagNameLabel),
            value = tagName,
            error = errorMessage,
            onValueChange = {
                tagName = it
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                localFocusManager.clearFocus()
                onCreateNewLocationTagClick(tagName, recentLocationUiModel)
                onDismissRequest.invoke()
            }))
    }
}
