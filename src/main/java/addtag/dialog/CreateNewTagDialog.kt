/*
 * Shows a dialog for naming a new tag of a given type. A view model holds the typed name, the
 * error text and the saving flag. CreateNewTagDialog reads them and passes them to a stateless
 * content composable. Save carries the tag type to the view model. Closing follows the view
 * model's close effect, or a direct cancel or dismiss.
 */
package addtag.dialog

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.tags.TagType
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import resources.R
import ui.dialogs.ActionDialog
import ui.dialogs.InputItem
import ui.dialogs.ButtonWithLoadingAction as TextButtonWithLoadingAction

@Composable
fun AddTagDialogContent(
    error: String?,
    showSavingLoader: Boolean,
    tagName: String,
    onValueChange: (String) -> Unit,
    onSaveClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Done clears focus and saves; like the Save button, it leaves closing to the view model's
    // CloseEffect.
    val keyboardController = LocalFocusManager.current
    // Cancel and outside dismissal call onDismissRequest directly, bypassing the view model; Save
    // shows its loader while showSavingLoader is true.
    ActionDialog.show(onDismissRequest = onDismissRequest, title = stringResource(R.string.create_new_tag), actions = {
        OutlinedButton(
            onDismissRequest
        ) { Text(text = stringResource(R.string.cancel)) }
        TextButtonWithLoadingAction(
            text = stringResource(R.string.save), loading = showSavingLoader, onClick = onSaveClick
        )
    }, content = {
        InputItem(label = stringResource(R.string.tag_name),
            value = tagName,
            onValueChange = onValueChange,
            error = error,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController.clearFocus()
                onSaveClick()
            })
        )
    })
}

@Composable
fun CreateNewTagDialog(tagType: TagType, onDismissRequest: () -> Unit) {
    // The view model comes from Kodein's compose integration and is remembered across
    // recompositions.
    val viewModel by rememberViewModel<AddTagDialogViewModel>()
    val state by viewModel.collectAsState()
    // Only CloseEffect is handled; any other side effect is ignored.
    viewModel.collectSideEffect {
        if (it == AddTagDialogViewModel.AddTagEffect.CloseEffect) {
            onDismissRequest()
        }
    }
    // The name is read from the view model property rather than from state, so each keystroke goes
    // through onTagNameChanged.
    AddTagDialogContent(state.error,
        state.showSavingLoader,
        viewModel.tagName,
        viewModel::onTagNameChanged,
        { viewModel.onSaveClick(tagType) },
        onDismissRequest)
}
