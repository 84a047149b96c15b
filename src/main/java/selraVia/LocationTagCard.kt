/*
 * Renders a clickable card for one location tag, with a note icon beside the location name and, if
 * one is present, a single-line address. The selected flag picks the frame: an outlined card with
 * a primary-coloured border, or a tonally elevated surface. Both frames wrap the same inner row,
 * and clicks pass the whole model back to the caller.
 */
package selraVia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.location3.LocationTagUiModel
import resources.Drawables as DrawableIds

/**
 * Both card styles share this body, so the fixed 16dp padding and 48dp row height give selected
 * and unselected cards the same size.
 */
@Composable
private fun LocationCardContent(locationTagUiModel: LocationTagUiModel) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its content description is null and screen readers skip it.
        Icon(painterResource(DrawableIds.note_icn), null, Modifier.size(24.dp))
        // The weight gives this column all the width left after the 24dp icon.
        Column(
            Modifier
                .weight(1f)
                .padding(start = 8.dp),
        ) {
            Text(
                text = locationTagUiModel.locationName,
                style = MaterialTheme.typography.bodyLarge
            )
            // With no address, only the name line is drawn. A long address is cut to one line and
            // ends with an ellipsis.
            locationTagUiModel.address?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun LocationTagCard(
    modifier: Modifier = Modifier,
    locationTagUiModel: LocationTagUiModel,
    onItemClicked: (LocationTagUiModel) -> Unit,
) {
    // Both branches pass the same model to onItemClicked, so a click on a selected card is
    // reported as well.
    if (locationTagUiModel.selected) {
        OutlinedCard(
            onClick = { onItemClicked(locationTagUiModel) },
            modifier = modifier,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        ) {
            LocationCardContent(locationTagUiModel)
        }
    } else {
        Surface(
            onClick = { onItemClicked(locationTagUiModel) },
            modifier = modifier,
            shape = MaterialTheme.shapes.medium,
            tonalElevation = 1.dp
        ) {
            LocationCardContent(locationTagUiModel)
        }
    }
}
