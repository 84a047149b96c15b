/*
 * Renders one end of a time range, either the start or the end depending on isFrom. It shows a
 * tappable outlined box holding that end's time, or the "anytime" label when the time is null.
 * Below the box is a button that resets that end to "anytime". Both callbacks get isFrom together
 * with the whole range model, so one handler can serve both ends of every range.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources
import app.selectedtime.SelectedTimeUiModel as SelectedTimeRange

@Composable
internal fun TimeInput(
    modifier: Modifier = Modifier,
    selectedTimeUiModel: SelectedTimeRange,
    isFrom: Boolean,
    onClick: (Boolean, SelectedTimeRange) -> Unit,
    onAnytimeClick: (Boolean, SelectedTimeRange) -> Unit
) {
    // Centring horizontally keeps the narrower reset button lined up under the wider time box.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The whole 48dp surface acts as the tap target. It passes the same model it displays, so
        // the caller receives the range as it was at the last composition.
        Surface(
            onClick = { onClick(isFrom, selectedTimeUiModel) },
            modifier = Modifier.height(48.dp),
            tonalElevation = 1.dp,
            border = ButtonDefaults.outlinedButtonBorder(),
            shape = MaterialTheme.shapes.medium
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = if (isFrom) {
                        // A null end shows the "anytime" label. For example, from = null with to =
                        // "10:00" reads "anytime" on the start box and "10:00" on the end box.
                        selectedTimeUiModel.from ?: stringResource(StringResources.anytime)
                    } else {
                        selectedTimeUiModel.to ?: stringResource(StringResources.anytime)
                    },
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        // Resetting to "anytime" only makes sense once a time has been picked
        TextButton(
            onClick = { onAnytimeClick(isFrom, selectedTimeUiModel) },
            modifier = Modifier.padding(top = 4.dp),
            enabled = if (isFrom) selectedTimeUiModel.from != null else selectedTimeUiModel.to != null
        ) {
            // The button uses the same label that an empty end displays, so after a reset the box
            // text matches the button.
            Text(text = stringResource(StringResources.anytime))
        }
    }
}
