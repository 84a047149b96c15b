/*
 * Renders one recently used location as a tappable Material 3 card, with a history icon beside a
 * column showing the name, address and subtitle from a RecentLocationUiModel. A tap anywhere on
 * the card calls onClick, and the card keeps no state of its own.
 */
package app.location.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.location.model.RecentLocationUiModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History

/**
 * The function is stateless: the caller owns the model and decides what a tap does. The modifier
 * is applied only to the outer Surface, so callers size and space the whole card through it.
 */
@Composable
internal fun RecentLocationCard(
    modifier: Modifier = Modifier,
    recentLocationUiModel: RecentLocationUiModel,
    onClick: () -> Unit,
) {

    // Passing onClick to Surface makes the whole card area the click target, not just the text.
    Surface(
        modifier = modifier,
        onClick = onClick,
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Outlined.History,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
            // weight(1f) gives the text column all the width left after the 24dp icon. Long
            // strings therefore wrap instead of pushing the icon aside, and none of the three Text
            // calls limits maxLines.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            ) {
                // Display name
                Text(
                    text = recentLocationUiModel.displayName,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // Address
                Text(
                    text = recentLocationUiModel.address,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall
                )

                // Subtitle
                Text(
                    text = recentLocationUiModel.subtitle,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
