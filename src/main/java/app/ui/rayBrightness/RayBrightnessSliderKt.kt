/*
 * Draws a card with a title above a 0 to 100 slider, with low and high brightness icons on either
 * side. The slider holds its own state while it is dragged, seeded from brightness. It reports to
 * onRayBrightnessChanged only when a drag or tap finishes, not on every move. When the caller
 * passes a new brightness, the local state is rebuilt from it, so an external change overrides a
 * value the user has not yet committed.
 */
package app.ui.rayBrightness

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * This is the width and height of both edge icons, not a gap between items.
 */
private val SliderSpacing = 32.dp

@Composable
fun RayBrightnessSlider(
    modifier: Modifier = Modifier,
    brightness: Int,
    onRayBrightnessChanged: (Float) -> Unit
) {
    Card(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Read once so that both icons and the slider share the theme's secondary and
            // primaryVariant colors.
            val colors = MaterialTheme.colors

            Text(
                text = stringResource(R.string.ray_brightness_title),
                style = MaterialTheme.typography.body1
            )

            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_ray_brightness_low),
                    contentDescription = stringResource(R.string.ray_brightness_low),
                    modifier = Modifier.size(SliderSpacing),
                    tint = colors.secondary
                )

                // Seeded from brightness; remember is keyed on it, so later
                // brightness values move the slider.
                val value = remember(brightness) { mutableStateOf(brightness.toFloat()) }

                Slider(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.padding(horizontal = 12.dp).weight(1f),
                    valueRange = 0f..100f,
                    onValueChangeFinished = {
                        onRayBrightnessChanged(value.value)
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = colors.primaryVariant,
                        activeTrackColor = colors.primaryVariant,
                        activeTickColor = Color.Transparent,
                        inactiveTickColor = Color.Transparent,
                    )
                )

                Icon(
                    painter = painterResource(R.drawable.ic_ray_brightness_high),
                    contentDescription = stringResource(R.string.ray_brightness_high),
                    modifier = Modifier.size(SliderSpacing),
                    tint = colors.secondary
                )
            }
        }
    }
}
