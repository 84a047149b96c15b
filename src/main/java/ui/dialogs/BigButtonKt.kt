/*
 * Builds the two dialog buttons, which share one fixed height, the theme's small shape and a
 * bodyLarge label: a filled button that places caller content after its label, and a text-only
 * button.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Both buttons use this height, so they line up when placed side by side.
 */
private val buttonHeight = 54.dp

@Composable fun BigButton(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  text: String,
  onClick: () -> Unit = NoOpAction,
  content: @Composable RowScope.() -> Unit = {}
) = Button(
  onClick = onClick,
  modifier = modifier.height(buttonHeight),
  enabled = enabled,
  shape = MaterialTheme.shapes.small
) {
  Text(text, style = MaterialTheme.typography.bodyLarge)
  // Caller content follows the label; by default this is an empty row.
  Row(content = content)
}

@Composable fun BigTextButton(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  text: String,
  onClick: () -> Unit = NoOpTextAction,
) = TextButton(
  onClick = onClick,
  modifier = modifier.height(buttonHeight),
  enabled = enabled,
  shape = MaterialTheme.shapes.small
) { Text(text, style = MaterialTheme.typography.bodyLarge) }
