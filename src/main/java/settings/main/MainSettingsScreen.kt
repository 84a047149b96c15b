/*
 * Renders the main settings page as one scrolling list: a header with permission issues, an
 * optional ray brightness slider, the settings entries and a sign-out button at the end. Every
 * action goes to a callback from the caller, so the screen keeps no state beyond
 * MainSettingsViewModel.State.
 */
package settings.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.section.ListItem
import strings.StringResources as StringKeys
import app.settings.ui.SettingsList
import app.ui.rayBrightness.RayBrightnessSlider
import connection.PermissionItem
import settings.header.showHeader as SettingsHeader

@Composable
internal fun MainSettingsScreen(
	state: MainSettingsViewModel.State,
	settingsClick: (ListItem.Property) -> Unit,
	onIssueClick: (PermissionItem.Issue) -> Unit,
	onRayBrightnessChanged: (Float) -> Unit,
	onSignOutClicked: () -> Unit,
	) {
	LazyColumn(
		modifier = Modifier
			.background(MaterialTheme.colors.background)) {
		item(
		) {
			SettingsHeader(
				modifier = Modifier.padding(8.dp, 16.dp, 8.dp),
				state.headerModel,
				onIssueSelected = onIssueClick,
			)
		}
		// The slider item is added only when the state has a brightness value; with null, the
		// header is followed directly by the settings entries.
		if (state.rayBrightness != null) {
			item {
				RayBrightnessSlider(
					modifier = Modifier.padding(8.dp, 16.dp, 8.dp),
					state.rayBrightness,
					onRayBrightnessChanged,
				)
			}
		}
		// This runs in the list scope rather than in an item block, so whatever it adds sits
		// between the slider and the sign-out button.
		SettingsList(state.settings, settingsClick)
		item {
			// Full width, square corners and the theme's error color set sign-out apart from the
			// other rows.
			TextButton(
				modifier = Modifier
					.fillMaxWidth()
					.padding(vertical = 12.dp)
					.height(72.dp),
				colors = ButtonDefaults.textButtonColors(
					contentColor = MaterialTheme.colors.error,
				),
				shape = RoundedCornerShape(0.dp),
				onClick = onSignOutClicked,
				content = {
					Text(
						text = stringResource(StringKeys.signOut),
						style = MaterialTheme.typography.button,
					)
				},
			)
		}
	}
}
