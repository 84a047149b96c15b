/*
 * Draws one settings row for a SectionItem.Item. IconItem passes the model and onClick to
 * ClickableItem and supplies the row's content as a trailing lambda. That content reads
 * model.property once. It then lays out, from left to right, an optional icon, the display name,
 * an optional display value and a trailing arrow.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.section.ListItem
import app.section.SectionItem

@Composable
fun IconItem(model: SectionItem.Item, onClick: (ListItem.Property) -> Unit) {
    ClickableItem(model = model, onClick = onClick) {
        val property = model.property
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // iconFor() may return null. In that case no icon is drawn, and the name starts at its
            // own 8.dp padding only.
            property.id.iconFor()?.let {
                Icon(
                    modifier = Modifier.padding(start = 16.dp).size(24.dp),
                    painter = it,
                    contentDescription = property.displayName,
                    tint = MaterialTheme.colors.primary
                )
            }
            // weight(1f) makes the name take all the width left over after the fixed-size icons
            // and the value. This pushes the value and the arrow to the end of the row.
            Text(
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                text = property.displayName,
                style = MaterialTheme.typography.body1
            )
            // The value Text is added only when displayValue is non-null. An empty string still
            // adds an empty Text with its 4.dp padding.
            property.displayValue?.let {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = it,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2
                )
            }
            // The arrow is drawn whether or not an icon or value is present.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                modifier = Modifier.padding(horizontal = 8.dp).size(24.dp),
                contentDescription = property.displayName,
                tint = MaterialTheme.colors.primary
            )
        }
    }
}
