/*
 * Draws a vertical line that fills the parent's height at the given width, using Material 3
 * divider thickness and color by default.
 */
package ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalDivider(
	modifier: Modifier = Modifier,
	width: Dp = DividerDefaults.Thickness,
	color: Color = DividerDefaults.color,
	enabled: Boolean = false,
) {
	// The clip comes before the background so the fill is cut to the chosen shape; with
	// CircleShape the ends become semicircles.
	Box(
		modifier = modifier
			.fillMaxHeight()
			.width(
				width
			)
			// rounded ends when enabled
			.clip(if (enabled) CircleShape else RectangleShape)
			.background(
				color = color,
			)
	)
}
