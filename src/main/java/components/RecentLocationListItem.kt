/*
 * Draws one recent location as a tappable card: a history icon, then the name, address and
 * subtitle stacked beside it. Tapping the card hands the whole model to the click callback.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location3.RecentLocationUiModel

/**
 * A place where a recent trip started or ended, in the location picker: its name, address and
 * when it was visited. Tapping it offers to save it as a place.
 */
@Composable
fun RecentLocationListItem(
    modifier: Modifier = Modifier,
    recentLocation: RecentLocationUiModel,
    onListItemClick: (RecentLocationUiModel) -> Unit,
) {
    // The callback gets the full model, so the caller needs no lookup by position.
    Surface(
        modifier = modifier,
        onClick = { onListItemClick(recentLocation) },
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp,
    ) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon only decorates the row, so it has no content description.
            Icon(Icons.Outlined.History, contentDescription = null, modifier = Modifier.size(24.dp))
            // weight(1f) gives the texts all the width left after the icon, so a long address
            // wraps instead of widening the row.
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                Text(text = recentLocation.locationName, style = MaterialTheme.typography.bodyLarge)
                Text(text = recentLocation.address, style = MaterialTheme.typography.bodySmall)
                // Extra top padding and the smallest style set the subtitle apart from the
                // address.
                Text(text = recentLocation.subtitle, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
