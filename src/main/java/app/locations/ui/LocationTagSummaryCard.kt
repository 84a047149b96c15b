/*
 * Draws a full-width clickable card for one location tag, showing an icon, the tag's name above
 * its address, and an error-coloured delete button. Tapping the card calls onClick and the delete
 * button calls onDeleteClick, so the caller decides what each action does. The card holds no state
 * of its own and redraws from whatever LocationTagUiModel it is given.
 */
package app.locations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.locations.R
import app.locationtag.ui.LocationTagUiModel
import ui.dialogs.CardWithOnClick
import ui.dialogs.AppIconButton as ClickableIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete

@Composable
fun LocationTagSummaryCard(
    modifier: Modifier = Modifier,
    locationTagUiModel: LocationTagUiModel,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Shadows the parameter, and fillMaxWidth comes after the caller's modifiers, which apply
    // first.
    val modifier = modifier.fillMaxWidth()

    CardWithOnClick(modifier = modifier, onClick = onClick) {
        // Icon, two lines of text and the delete action in one row
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so screen readers skip this decorative icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_location_tag),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // Weight 1f gives the text column all the width that the fixed-size icon and delete
            // button leave, which keeps the button at the right edge.
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                Text(text = locationTagUiModel.displayName, style = MaterialTheme.typography.bodyLarge)
                Text(
                    text = locationTagUiModel.displayAddress,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            ClickableIcon(
                imageVector = Icons.Outlined.Delete,
                tint = MaterialTheme.colorScheme.error,
                onClick = onDeleteClick
            )
        }
    }

}
