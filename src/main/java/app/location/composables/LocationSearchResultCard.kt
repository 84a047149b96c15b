/*
 * Renders one place-search result as a full-width tappable card, a place icon followed by the
 * address; the click action and any extra modifier come from the caller, and the card keeps no
 * state of its own.
 */
package app.location.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.model.LocationSearchResultUiModel

/**
 * One address found by the place search; tapping it puts the place on the map.
 */
@Composable
internal fun LocationSearchResultCard(
    modifier: Modifier = Modifier,
    result: LocationSearchResultUiModel,
    onClick: () -> Unit,
) {
    // The caller's modifier goes first and fillMaxWidth after it; the Surface's onClick makes the
    // whole card the click target, not just the text.
    Surface(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp,
    ) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null content description keeps the icon out of accessibility readouts; the address
            // text beside it carries the meaning.
            Icon(Icons.Outlined.Place, contentDescription = null, modifier = Modifier.size(24.dp))
            // With no maxLines set, a long address wraps and makes the card taller.
            Text(text = result.address, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
