/*
 * Wraps the Material3 Surface as card containers, one static and one clickable. Both pass shape,
 * elevations and border straight to Surface, defaulting to the card shape, a 1.dp shadow and no
 * tonal elevation.
 */
package ui.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Card with elevation effect
 */
@Composable
fun CardWithElevation(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    shadowElevation: Dp = 1.dp,
    tonalElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable (() -> Unit),
) {
    // Uses the Surface overload without onClick, so this card takes no presses and only draws the
    // container, shadow, border and content.
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        border = border,
        content = content
    )
}

/**
 * Has no container color parameter, so the color comes from the clickable Surface overload's own
 * default.
 */
@Composable
fun CardWithOnClick(modifier: Modifier = Modifier,
                    onClick: () -> Unit,
                    enabled: Boolean = true,
                    shadowElevation: Dp = 1.dp,
                    tonalElevation: Dp = 0.dp,
                    shape: Shape = CardDefaults.shape,
                    border: BorderStroke? = null,
                    content: @Composable (() -> Unit),
) {
    // When enabled is false, presses do not reach onClick.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        border = border,
        content = content
    )
}
