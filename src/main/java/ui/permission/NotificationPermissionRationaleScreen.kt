/*
 * Fills the shared rationale layout with the notification icon, a plain top-bar title and two
 * annotated strings. It passes both callbacks through unchanged, so the caller decides what
 * continuing and closing do. With the defaults, both buttons do nothing.
 */
package ui.permission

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
 * Explains why the app posts notifications before the system asks; continue asks, the close
 * button leaves.
 */
@Composable
fun NotificationPermissionRationaleScreen(
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // onContinueClick becomes the layout's primary action and onCloseClick its secondary one;
    // where they appear is up to PermissionsRationaleWithAction.
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = PermissionsRationaleModel(
            appIcon = painterResource(id = Drawables.notifications),
            topBarTitle = stringResource(id = Strings.notifications_top_bar),
            title = annotatedStringResource(resId = Strings.notifications_title),
            description = annotatedStringResource(resId = Strings.notifications_description),
        ),
        onPrimaryClick = onContinueClick,
        onSecondaryClick = onCloseClick,
    )
}
