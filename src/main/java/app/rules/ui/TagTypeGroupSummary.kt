/*
 * Shows a name and a value on one line inside a rounded surface with tonal tint, with the value
 * aligned to the right edge.
 */
package app.rules.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun TagTypeGroupSummary(
    modifier: Modifier = Modifier,
    name: String,
    value: String
) {
    // A minimum height, rather than a fixed one, lets the surface grow past 48dp when the text
    // wraps.
    Surface(
        modifier = modifier.sizeIn(minHeight = 48.dp),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 3.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                name,
                style = MaterialTheme.typography.labelLarge,
            )
            // The name is measured first, so a long name narrows the space left for the value. The
            // weight plus end alignment pins a short value to the right.
            Text(
                value,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
