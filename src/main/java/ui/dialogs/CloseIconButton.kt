/*
 * Defines a fixed-size close button whose icon content comes from CloseIconButtonLambdas.
 */
package ui.dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Touch-target size; the 24.dp icon sits centered inside it.
 */
val CloseIconSize: Dp = 48.dp

/**
 * Reusable close icon button.
 */
@Composable
fun CloseIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Size is appended after the caller's modifier, so modifiers passed in, such as padding, act
    // outside the 48.dp box.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(CloseIconSize),
        content = CloseIconButtonLambdas.lambda1
    )
}
