/*
 * Builds the battery-optimization rationale screen from fixed resources, with no version checks,
 * and passes it with the caller's modifier and callbacks to PermissionsRationaleWithAction.
 */
package permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.permissions.ui.PermissionsRationaleModel
import app.permissions.ui.PermissionsRationaleWithAction
import resources.Drawables
import strings.StringResources as Strings
import ui.dialogs.annotatedStringResource

@Composable
fun BatteryOptimizationPermissionsRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // Only the icon, top bar title and title are set, so the description and primaryButtonText
    // keep whatever defaults PermissionsRationaleModel declares.
    val data = PermissionsRationaleModel(
        appIcon = painterResource(
            id = Drawables.battery,
        ),
        topBarTitle = stringResource(
            id = Strings.battery_optimization_top_bar,
        ),
        title = annotatedStringResource(
            resId = Strings.battery_optimization_title,
        ),
    )
    // No click handling happens here, and the callbacks are forwarded unchanged, defaulting to
    // no-ops.
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = data,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
}
