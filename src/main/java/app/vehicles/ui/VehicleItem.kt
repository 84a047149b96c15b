/*
 * Shows one vehicle as a 48.dp-high row on a Surface, with a car icon, the name and a checkbox.
 * Tapping the surface and tapping the checkbox both call onVehicleClick with the same model, so
 * the caller owns the selection state. The checked flag only drives an animated alpha on the
 * checkbox.
 */
package app.vehicles.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Drawables as icon
import vehicle.VehicleUiModel

@Composable
fun VehicleItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    vehicleUiModel: VehicleUiModel,
    onVehicleClick: (VehicleUiModel) -> Unit
) {
    // animateFloatAsState eases between the two targets when checked changes, rather than jumping.
    // The label only names the animation for tooling.
    val animationAlpha: Float by
        animateFloatAsState(
            targetValue =
                if (checked) {
                    // When checked is true, the checkbox fades to an alpha of 0.04. It is nearly
                    // invisible but still laid out and still tappable.
                    0.04f
                } else {
                    1f
                },
            label = "checkboxAlpha"
        )
    // Giving Surface an onClick makes the whole row clickable. tonalElevation of 1.dp tints the
    // row against the background.
    Surface(
        onClick = { onVehicleClick(vehicleUiModel) },
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 1.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the car icon as decorative, so accessibility
            // services announce only the name.
            Icon(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(24.dp),
                painter = painterResource(id = icon.ic_car_24),
                contentDescription = null
            )
            // weight(1f) gives the name all the space between the fixed-size icon and the
            // checkbox.
            Text(
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                text = vehicleUiModel.name,
                style = MaterialTheme.typography.bodyLarge
            )
            // The tick follows vehicleUiModel.selected, not the checked parameter, which only
            // sets the alpha. The boolean passed to onCheckedChange is ignored, so any toggling is
            // left to the onVehicleClick caller.
            Checkbox(
                checked = vehicleUiModel.selected,
                onCheckedChange = { onVehicleClick(vehicleUiModel) },
                modifier = Modifier.alpha(animationAlpha)
            )
        }
    }
}
