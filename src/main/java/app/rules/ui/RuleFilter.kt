/*
 * Draws a clickable card row of fixed 48dp height that shows a leading icon, a name, a value and a
 * trailing arrow, and calls the given callback when tapped. Both icons have no content
 * description, so accessibility services read only the two texts.
 */
package app.rules.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ui.dialogs.CardWithOnClick as ClickableCard

@Composable
fun RuleFilter(
    modifier: Modifier = Modifier,
    name: String,
    value: String,
    painter: Painter,
    onItemClicked: () -> Unit
) {

    ClickableCard(
        modifier = modifier.height(48.dp),
        onClick = { onItemClicked() }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // Weighted children are measured after unweighted ones. The value and arrow therefore
            // keep their full width, and the name takes whatever space is left, which pushes them
            // to the end.
            Text(
                name,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                value,
                modifier = Modifier
                    .padding(start = 8.dp),
                style = MaterialTheme.typography.labelLarge,
            )
            // The 8dp start padding sits inside the 32dp size, so the arrow is drawn in a
            // 24dp-wide area.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(start = 8.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
