/*
 * Shows the location currently picked on the map inside an elevated card, with a radius slider and
 * a save button. The left column shows an icon and the address for an address target, or a spinner
 * with placeholder text for a pin. Below that come a radius label and the slider. The slider
 * position is kept in local remembered state, and each move is also forwarded through
 * onRadiusChange. The label text comes from State instead, so it changes only when the caller
 * supplies an updated State. Saving is left entirely to onSaveClick.
 */
package app.location.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import app.location.model.LocationTarget
import resources.Drawables as DrawableIds
import strings.StringResources as StringIds

import ui.dialogs.CardWithElevation
import ui.dialogs.VerticalDivider
import ui.dialogs.annotatedStringResource as annotatedStringResourceWithArgs

/**
 * From radiusSliderOptions, only the initial slider value, the range and the steps are used. The
 * radius text shown to the user comes from state.displayRadius and state.displayRadiusUnit.
 */
@Composable
fun SelectedLocationBox(
    modifier: Modifier = Modifier,
    selectedLocation: LocationTarget,
    state: State,
    onRadiusChange: (Float) -> Unit,
    onSaveClick: () -> Unit,
) {
    // remember has no keys, so the slider starts at defaultRadius on first composition. A later
    // State with a different defaultRadius does not move it. The value survives recomposition but
    // is lost when this composable leaves the composition.
    var radius by remember {
        mutableFloatStateOf(state.radiusSliderOptions.defaultRadius)
    }

    CardWithElevation(
        modifier = modifier
            .padding(all = 16.dp)
            .fillMaxWidth()
    ) {
        // The outer row holds the content column, the divider and the save button. The column's
        // weight(1f) leaves the divider and button only their own width.
        Row(
            modifier = Modifier
                .padding(all = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Both branches draw a 24dp leading element, which the 32dp label offset below
                    // depends on.
                    when (selectedLocation) {
                        is LocationTarget.Address -> {
                            Icon(
                                painter = painterResource(id = DrawableIds.addressIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(size = 24.dp),
                            )
                        }

                        // A dropped pin shows a spinner while its address is loading
                        is LocationTarget.Pin -> {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(size = 24.dp),
                                strokeCap = StrokeCap.Round,
                                strokeWidth = 3.dp
                            )
                        }
                    }
                    // This when is an expression, so every LocationTarget subtype must be handled
                    // here. weight(1f) with two lines and ellipsis keeps a long address from
                    // overflowing the row.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        text = when (selectedLocation) {
                            is LocationTarget.Address -> selectedLocation.address
                            is LocationTarget.Pin -> "Loading..."
                        },
                        style = MaterialTheme.typography.bodyLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // The 32dp start padding equals the 24dp icon plus the 8dp text padding above, so
                // the radius label lines up under the address text.
                Text(
                    text = annotatedStringResourceWithArgs(
                        id = StringIds.radiusWithUnit,
                        state.displayRadius, state.displayRadiusUnit
                    ),
                    modifier = Modifier
                        .padding(
                            start = 32.dp,
                            top = 4.dp
                        ),
                    style = MaterialTheme.typography.bodySmall

                )
                Row(
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = DrawableIds.radiusIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .height(24.dp)
                            .width(24.dp)
                    )
                    // Both updates are needed: setting radius moves the thumb at once, and
                    // onRadiusChange lets the caller recompute the displayed radius. With steps n
                    // the slider snaps to n+2 evenly spaced values. For example, range 100..1000
                    // with steps 8 gives 100, 200, … 1000, and steps 0 makes the slider
                    // continuous.
                    Slider(
                        value = radius,
                        onValueChange = { f ->
                            radius = f
                            onRadiusChange(f)
                        },
                        modifier = Modifier
                            .padding(
                                horizontal = 8.dp
                            )
                            .weight(1f),
                        steps = state.radiusSliderOptions.steps,
                        valueRange = state.radiusSliderOptions.minRadius..state.radiusSliderOptions.maxRadius,
                    )
                }
            }

            // A fixed 72dp divider separates the controls from the save button, whatever the
            // height of the content column.
            VerticalDivider(
                modifier = Modifier
                    .padding(all = 8.dp)
                    .height(72.dp),
                enabled = true
            )

            // The button only forwards the tap and passes no radius. The caller must rely on the
            // values it already received through onRadiusChange.
            TextButton(
                onClick = onSaveClick,
                content = {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = ""
                    )
                }
            )
        }
    }
}
