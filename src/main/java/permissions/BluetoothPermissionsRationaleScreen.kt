/*
 * Builds the Bluetooth rationale screen with icon, top bar title, title and description from fixed
 * resources, with no version checks. It forwards the model with the caller's modifier and
 * callbacks to PermissionsRationaleWithAction.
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
fun BluetoothPermissionsRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // No primaryButtonText is set, so the primary label keeps the model default, which is the one
    // field where the denied variant differs beyond its texts.
    val data = PermissionsRationaleModel(
        appIcon = painterResource(
            id = Drawables.bluetooth,
        ),
        topBarTitle = stringResource(
            id = Strings.bluetooth_top_bar,
        ),
        title = annotatedStringResource(
            resId = Strings.bluetooth_title,
        ),
        description = annotatedStringResource(
            resId = Strings.bluetooth_description,
        ),
    )
    // Callbacks are forwarded unchanged and default to doing nothing.
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = data,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
}
