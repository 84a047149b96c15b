/*
 * Renders a location search field with a dropdown of matching places and hands every user action
 * back to the caller through callbacks. The parent owns the query text and results, while the
 * composable only tracks whether its menu is open. The loading spinner and the clear button read
 * the view model rather than the parameters. The menu is opened by fresh non-null results or the
 * my-location button, and closed by dismissal or a selection.
 */
package addexpense.composables

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import geo.GeoLocation
import resources.R
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import ui.dialogs.InputItem
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel

/**
 * The `locations` parameter distinguishes three cases: null means no search has produced results,
 * an empty list means a search matched nothing, and a non-empty list is shown as pickable rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPicker(
    modifier: Modifier = Modifier,
    locations: List<GeoLocation>?,
    locationQuery: String,
    onLocationSearchResultSelected: (GeoLocation) -> Unit,
    onLocationSearchQueryChanged: (String) -> Unit,
    label: String?,
    onClearClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    expandedCheck: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default, viewModel: AddExpenseScreenViewModel
) {
    // Reset whenever the query or the result list changes
    var dropDown by remember(locationQuery + locations) {
        // The key is the query concatenated with the list's string form. For example, "Par" with
        // null results gives "Parnull". Any change in either rebuilds this state, which reopens
        // the menu only when a result list exists.
        mutableStateOf(locations != null)
    }
    // `onExpandedChange` is empty, so tapping the field never toggles the menu. Only the code
    // paths below change `dropDown`.
    ExposedDropdownMenuBox(
        expanded = dropDown && expandedCheck,
        onExpandedChange = { }, modifier = modifier
    ) {
        InputItem(
            modifier = Modifier.menuAnchor(),
            hint = stringResource(R.string.location_search_hint),
            value = locationQuery,
            onValueChange = { onLocationSearchQueryChanged(it) },
            label = label,
            trailingIcon = {
                if (viewModel.isLocationLoading) {
                    // The spinner takes priority over the clear button while a lookup is running.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                } else if (viewModel.locationQuery.isNotEmpty()) {
                    // Shown only when the view model's query is non-empty, which is read
                    // separately from the `locationQuery` parameter.
                    IconButton(onClick = onClearClick) {
                        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                    }
                }
            },
            leadingIcon = {
                IconButton(onClick = {
                    onMyLocationClick()
                    dropDown = true
                }, modifier = Modifier
                    .padding(8.dp, 8.dp)
                    .height(48.dp), colors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )) {
                    // The click handler sets `dropDown` after calling `onMyLocationClick`, so the
                    // menu opens right away and shows the loading row until results arrive.
                    Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
                }
            }, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
        )
        // The menu's visibility uses the same `dropDown && expandedCheck` condition as the box, so
        // callers can suppress it by passing `expandedCheck` as false.
        ExposedDropdownMenu(
            expanded = dropDown && expandedCheck, onDismissRequest = { dropDown = false }
        ) {
            // The branches are checked in order, so loading hides any stale results.
            if (viewModel.isLocationLoading) {
                DropdownMenuItem(text = { Text(text = "Searching…") }, onClick = { })
            } else if (locations.isNullOrEmpty().not()) {
                locations?.forEach { location ->
                    DropdownMenuItem(text = {
                        Text(text = location.name)
                    }, onClick = {
                        onLocationSearchResultSelected(location)
                        dropDown = false
                    },
                        leadingIcon = { Icon(imageVector = Icons.Default.LocationOn, contentDescription = null) }
                    )

                }
            } else if (locationQuery.isEmpty()) {
                // This branch comes before the empty-results branch, so an empty query with an
                // empty list shows this hint. A non-empty query with null results and no loading
                // shows no row at all.
                DropdownMenuItem(text = { Text(text = "Start typing to search") }, onClick = {
                })
            } else if (locations?.isEmpty() == true) {
                // For example, the query "Par" with `emptyList()` shows `No results for "Par"`.
                DropdownMenuItem(
                    text = {
                        Text(text = "No results for \"$locationQuery\"")
                    },
                    onClick = { }
                )
            }
        }
    }
}
