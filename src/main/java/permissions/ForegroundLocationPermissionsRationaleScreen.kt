/*
 * Builds the foreground-location rationale screen, choosing the top bar, title and description
 * each from its own when over SDK_INT. It passes the model with the caller's modifier and
 * callbacks to PermissionsRationaleWithAction. All three whens split at the same bounds, so a
 * device always gets texts from one version band.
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

@Composable
fun ForegroundLocationPermissionsRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // Traced by API level, 28 gets until_q, until_p and until_q; 29 gets until_q, q and until_q;
    // 30 gets the three _r texts; 31 and up get the unsuffixed texts. Only the title separates 28
    // from 29.
    val data = PermissionsRationaleModel(
        appIcon = painterResource(
            id = Drawables.location,
        ),
        topBarTitle = stringResource(
            id = when {
                // Android 9.0 and lower
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    // Branches are tested top to bottom, so the == Q branch below is reached only
                    // for exactly API 29, and both branches return this same resource.
                    Strings.foreground_location_top_bar_until_q
                }
                // Android 10.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    Strings.foreground_location_top_bar_until_q
                }
                // Android 11.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                    Strings.foreground_location_top_bar_r
                }
                // Android 12.0+
                else -> {
                    Strings.foreground_location_top_bar
                }
            },
        ),
        title = annotatedStringResource(
            resId = when {
                // Android 9.0 and lower
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    // The title is the one text where API 28 and below get a resource of their own
                    // rather than sharing one with API 29.
                    Strings.foreground_location_title_until_p
                }
                // Android 10.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    Strings.foreground_location_title_q
                }
                // Android 11.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                    Strings.foreground_location_title_r
                }
                // Android 12.0+
                else -> {
                    Strings.foreground_location_title
                }
            },
        ),
        description = annotatedStringResource(
            resId = when {
                // Android 9.0 and lower
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    Strings.foreground_location_description_until_q
                }
                // Android 10.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    Strings.foreground_location_description_until_q
                }
                // Android 11.0
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                    // A new API band needs a matching branch in all three whens, otherwise the
                    // else branch hands it the unsuffixed texts.
                    Strings.foreground_location_description_r
                }
                // Android 12.0+
                else -> {
                    Strings.foreground_location_description
                }
            },
        ),
    )
    PermissionsRationaleWithAction(
        modifier = modifier,
        data = data,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
}
