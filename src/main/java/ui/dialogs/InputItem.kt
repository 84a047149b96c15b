/*
 * Wraps OutlinedTextField as a single-line field. When onClick is given, press events from the
 * field's shared interaction source start that callback, and the field is made read-only.
 */
package ui.dialogs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * The app's single-line outlined input: [label] above it (plain or annotated text), [hint] as its
 * placeholder and [error], when set, below it in the error colour. With [onClick] the field is read
 * only and a press on it calls [onClick].
 */
@Composable
fun InputItem(
    modifier: Modifier = Modifier,
    label: CharSequence? = null,
    value: String,
    onValueChange: (String) -> Unit = {},
    hint: String? = null,
    error: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The field and the press watcher share this remembered source, so the field's presses can be
    // observed here.
    val interactionSource = remember { MutableInteractionSource() }
    if (onClick != null) {
        // The press state is collected only when onClick is set.
        val pressed by interactionSource.collectIsPressedAsState()
        // The effect restarts each time pressed changes and calls onClick only when it becomes
        // true. A held press therefore calls it once, on press down rather than on release.
        LaunchedEffect(pressed) { if (pressed) onClick() }
    }
    // An AnnotatedString label keeps its styling, but any other CharSequence is drawn through
    // toString. An error string counts as an error even when empty, because isError only checks
    // for null.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly || onClick != null,
        label = label?.let { text -> { if (text is AnnotatedString) Text(text) else Text(text.toString()) } },
        placeholder = hint?.let { text -> { Text(text) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = error?.let { text -> { Text(text) } },
        isError = error != null,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
    )
}
