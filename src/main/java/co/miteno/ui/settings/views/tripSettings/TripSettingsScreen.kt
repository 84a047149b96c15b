/*
 * Shows the trip settings screen through a stateful wrapper and a stateless content function.
 * TripSettingsScreen collects the view model's state and passes it to TripSettingsScreenContent,
 * together with the view model's onSettingClick and onExitClick as callbacks. The content function
 * draws a scaffold with a centered title bar and a close button, and lists the settings below it.
 * Clicks flow back up to the view model; the content function takes all its data as parameters and
 * keeps no state of its own.
 */
package co.miteno.ui.settings.views.tripSettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.section.ListItem as AppSettings
import app.settings.ui.SettingsList
import ui.theme.AppTheme
import co.miteno.ui.settings.views.tripSettings.TripSettingsScreenViewModel as TripSettingsViewModel
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun TripSettingsScreen(modifier: Modifier = Modifier, viewModel: TripSettingsViewModel) {
    // The orbit collectAsState subscribes to the container's state, and the by delegate recomposes
    // this function with each new State.
    val state by viewModel.collectAsState()
    // Method references keep the content function free of any view model type beyond its State
    // class.
    TripSettingsScreenContent(
        modifier = modifier,
        state = state,
        onSettingClick = viewModel::onSettingClick,
        onExitClick = viewModel::onExitClick,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripSettingsScreenContent(
    modifier: Modifier = Modifier, state: TripSettingsViewModel.State,
    onSettingClick: (AppSettings.Property) -> Unit,
    onExitClick: () -> Unit,
) {
    // The innerPadding from Scaffold covers the top bar's height; without it, the first settings
    // rows would sit under the bar.
    Scaffold(
        modifier = modifier, containerColor = AppTheme.colors.background, topBar = {

            TopAppBar(
                title = {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Trip Settings",
                        textAlign = TextAlign.Center
                    )
                },
                modifier = Modifier.shadow(elevation = 2.dp),
                navigationIcon = {
                    IconButton(onClick = onExitClick) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.toolbar)
            )
        }
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.padding(innerPadding)) {
            // This runs in the non-composable LazyListScope builder, so SettingsList adds list
            // items instead of drawing them itself; a tap passes its Property back up.
            SettingsList(items = state.settings, onSettingClick = onSettingClick)
        }
    }
}
