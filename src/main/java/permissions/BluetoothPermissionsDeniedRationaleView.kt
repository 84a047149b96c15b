/*
 * Builds a Bluetooth rationale view from the bluetooth_denied resources and the shared Bluetooth
 * icon, then hands it to PermissionsRationaleWithAction. It is the same shape as the regular
 * Bluetooth screen, differing only in texts and a custom primary label.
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
fun BluetoothPermissionsDeniedRationaleView(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // Unlike the other rationale screens in this package, this model also sets primaryButtonText,
    // so the primary action gets its own label instead of the model's default.
    val data = PermissionsRationaleModel(
        appIcon = painterResource(
            id = Drawables.bluetooth,
        ),
        topBarTitle = stringResource(
            id = Strings.bluetooth_denied_top_bar,
        ),
        title = annotatedStringResource(
            resId = Strings.bluetooth_denied_title,
        ),
        description = annotatedStringResource(
            resId = Strings.bluetooth_denied_description,
        ),
        primaryButtonText = stringResource(
            id = Strings.bluetooth_denied_button,
        ),
    )
    // The caller's modifier and callbacks pass straight through, and both callbacks are no-ops
    // unless supplied.
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = data,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
}
