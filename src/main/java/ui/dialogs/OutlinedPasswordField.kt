/*
 * Renders a single-line outlined text field for secret input, with a trailing eye button that
 * toggles masking. The caller owns the text: value is shown as given, and every edit goes only
 * through onValueChange, so with the default no-op callback typing never changes the field. A
 * local visibility flag chooses both the visual transformation and which icon is drawn.
 */
package ui.dialogs

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.res.stringResource
import strings.StringResources

@Composable
fun OutlinedPasswordField(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    labelText: String,
    onValueChange: (String) -> Unit = NoOpStringCallback::ignore,
    onDone: (KeyboardActionScope.() -> Unit)? = null
) {
    // Starts masked; remember keeps the flag across recompositions, but it resets when the field
    // leaves composition.
    var passwordIsVisible by remember { mutableStateOf(false) }
    // Only the display is masked; the string passed to value and onValueChange stays plain.
    val visualTransformation =
        if (passwordIsVisible) VisualTransformation.None else PasswordVisualTransformation()

    // The Done IME action calls onDone when one is given; a null onDone sets no custom handler.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = {
            Text(labelText)
        },
        trailingIcon = {
            IconButton(onClick = { passwordIsVisible = !passwordIsVisible }) {
                // Each icon's description names the action a click will take, so the open eye
                // pairs with hiding.
                if (passwordIsVisible) {
                    Icon(
                        imageVector = Icons.Filled.Visibility,
                        contentDescription = stringResource(StringResources.hidePassword)
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.VisibilityOff,
                        contentDescription = stringResource(StringResources.showPassword)
                    )
                }
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = onDone),
        singleLine = true,
        shape = MaterialTheme.shapes.medium
    )
}
