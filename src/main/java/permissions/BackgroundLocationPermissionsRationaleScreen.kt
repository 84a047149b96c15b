/*
 * Builds the background-location rationale screen. It picks the icon and texts for the running
 * Android version, puts them into a PermissionsRationaleModel, and passes that model and both
 * click callbacks to PermissionsRationaleWithAction.
 */
package permissions

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.permissions.ui.PermissionsRationaleModel
import app.permissions.ui.PermissionsRationaleWithAction
import resources.Drawables
import strings.StringResources as Strings
import ui.dialogs.annotatedStringResource

/**
 * Both callbacks default to doing nothing, so a caller that omits them gets clicks with no effect.
 */
@Composable
fun BackgroundLocationPermissionsRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // The same SDK_INT <= R test is repeated for the top bar, title and description. A device on
    // API 30 gets every _until_r text, while API 31 gets the plain texts, so changing one
    // condition without the others mixes versions.
    val data = PermissionsRationaleModel(
        appIcon = painterResource(
            id = Drawables.location,
        ),
        topBarTitle = stringResource(
            id = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Strings.background_location_top_bar_until_r
            } else {
                Strings.background_location_top_bar
            },
        ),
        title = annotatedStringResource(
            resId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Strings.background_location_title_until_r
            } else {
                Strings.background_location_title
            },
        ),
        description = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            annotatedStringResource(
                resId = Strings.background_location_description_until_r,
            )
        } else {
            // From API 31 up, no description is passed, and how a null description is shown is
            // left to PermissionsRationaleWithAction.
            null
        },
    )
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = data,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
}
