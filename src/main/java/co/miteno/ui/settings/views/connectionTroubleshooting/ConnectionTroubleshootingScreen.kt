/*
 * Shows the connection troubleshooting settings. The stateful ConnectionTroubleshootingScreen
 * collects the view model's state and passes it, with the click handlers, to
 * ConnectionTroubleshootingScreenContent. The content composable only draws what it is given, so
 * it can be shown from any State value without a view model.
 */
package co.miteno.ui.settings.views.connectionTroubleshooting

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.section.ListItem
import app.settings.ui.SettingsList
import co.miteno.miteno.R
import org.orbitmvi.orbit.compose.collectAsState
import ui.theme.AppTheme

/**
 * The connection troubleshooting screen: the battery optimisation status and the links to the
 * system and app settings that keep the adapter connected, under a top bar that closes it.
 */
@Composable
fun ConnectionTroubleshootingScreen(modifier: Modifier = Modifier, viewModel: ConnectionTroubleshootingViewModel) {
    // Collected from the Orbit container, so each new state recomposes the screen.
    val state by viewModel.collectAsState()
    // Each clicked setting is handed on as its ListItem.Property, and the close button goes to
    // onExitClick. The view model decides what follows.
    ConnectionTroubleshootingScreenContent(
        modifier = modifier,
        state = state,
        onSettingClick = { viewModel.onSettingClick(it) },
        onExitClick = viewModel::onExitClick,
    )
}

/**
 * The screen drawn from plain state and callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectionTroubleshootingScreenContent(
    modifier: Modifier = Modifier,
    state: ConnectionTroubleshootingViewModel.State,
    onSettingClick: (ListItem.Property) -> Unit,
    onExitClick: () -> Unit,
) {
    // The top bar has a shadow and the toolbar colour, which set it apart from the background
    // colour of the list below.
    Scaffold(
        modifier = modifier, containerColor = AppTheme.colors.background, topBar = {
            TopAppBar(
                title = {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.connection_troubleshooting_title),
                        textAlign = TextAlign.Center
                    )
                },
                modifier = Modifier.shadow(elevation = 2.dp),
                navigationIcon = {
                    IconButton(onClick = onExitClick) {
                        // The close button is the only exit drawn here, and it calls onExitClick.
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.toolbar)
            )
        }
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.padding(innerPadding)) {
            // innerPadding keeps the first rows clear of the top bar. SettingsList adds the rows
            // for state.settings to this LazyColumn and passes each click to onSettingClick.
            SettingsList(items = state.settings, onSettingClick = onSettingClick)
        }
    }
}
