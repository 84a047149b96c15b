/*
 * Shows which places are chosen in the location picker, as one card: the text comes from the
 * summary kind, with a delete button that only reports the tap. When no place is chosen, the
 * function returns before composing anything.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources
import ui.dialogs.AppIconButton
import ui.selravia.SelraViaDialogViewModel.SelectedLocationsSummary

/**
 * The places chosen in the location picker: the one place's name or how many there are, with a
 * button that clears the choice. Nothing is shown when no place is chosen.
 */
@Composable
fun SelectedLocationsSection(
    locationsSummary: SelectedLocationsSummary,
    onDeleteSelectedLocationClick: () -> Unit,
) {
    // The when covers every summary kind. NoLocations returns early, and MultipleLocations formats
    // its count, so a summary with a count of 3 fills the count string with 3.
    val text = when (locationsSummary) {
        SelectedLocationsSummary.NoLocations -> return
        is SelectedLocationsSummary.OneLocation -> locationsSummary.locationName
        is SelectedLocationsSummary.MultipleLocations ->
            stringResource(StringResources.selected_places_count, locationsSummary.count)
    }
    // Fills the full width with large rounded corners and a light tonal elevation.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        tonalElevation = 2.dp,
    ) {
        // Only the start is padded, because the icon button sits at the end.
        Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text take the free width, so the delete button stays at the
            // row's end.
            Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            // The button has a content description for screen readers. Its click only calls
            // onDeleteSelectedLocationClick, so the caller must clear the chosen places itself.
            AppIconButton(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(StringResources.clear_selected_places),
                onClick = onDeleteSelectedLocationClick,
            )
        }
    }
}
