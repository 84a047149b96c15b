/*
 * Builds a PermissionsRationaleModel for the screen shown after location permission was denied,
 * then passes it with the caller's two callbacks to PermissionsRationaleWithAction to display. The
 * image, texts and button label come from resources, and the title and description are picked by
 * API level when the screen is composed.
 */
package permissions

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.permissions.ui.PermissionsRationaleModel
import app.permissions.ui.PermissionsRationaleWithAction
import resources.R
import ui.dialogs.annotatedStringResource

@Composable
fun LocationPermissionDeniedRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    val model = PermissionsRationaleModel(
        appIcon = painterResource(R.drawable.location_denied_rationale_image),
        topBarTitle = stringResource(R.string.location_denied_rationale_title),
        title = annotatedStringResource(
            when {
                // Releases below API 31 get the base title text, and API 31 and later get the
                // api_31 variant.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> R.string.location_denied_rationale_text
                else -> R.string.location_denied_rationale_text_api_31
            }
        ),
        description = when {
            // Only API 29, API 30 and API 31 or later get extra text; on API 28 or lower the
            // description is null. On API 33 both equality checks fail and the >= S branch
            // matches.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> annotatedStringResource(R.string.location_denied_rationale_additional_text_api_29)
            Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> annotatedStringResource(R.string.location_denied_rationale_additional_text_api_30)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> annotatedStringResource(R.string.location_denied_rationale_additional_text_api_31)
            else -> null
        },
        primaryButtonText = stringResource(R.string.location_denied_rationale_button)
    )

    PermissionsRationaleWithAction(
        modifier = modifier,
        data = model,
        onPrimaryClick = onPrimaryAction,
        onSecondaryClick = onSecondaryAction
    )
}
