/*
 * Maps a PermissionsRationaleModel onto the generic rationale layout. The model's topBarTitle
 * becomes the large heading under the icon. Its title and description become centered body texts
 * of different sizes.
 */
package app.permissions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permissions.R
import ui.dialogs.BigButton as bigButton

/**
 * Fills the rationale with the model's texts and a bottom action button (onPrimaryClick). The
 * close button calls onSecondaryClick.
 */
@Composable
fun PermissionsRationaleWithAction(
    modifier: Modifier = Modifier,
    data: PermissionsRationaleModel,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    PermissionsRationale(
        modifier = modifier,
        icon = data.appIcon,
        title = data.topBarTitle,
        onCloseClick = onSecondaryClick
    ) {
        Text(
            text = data.title,
            modifier = Modifier
                .padding(top = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // When description is null, no Text is emitted and no space is reserved for it.
        data.description?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 32.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Takes all remaining column height, which pins the button to the bottom. This works only
        // because PermissionsRationale's Column fills the full size.
        Spacer(modifier = Modifier.weight(1f))
        // The fallback label is resolved from resources during composition, so it follows the
        // current locale.
        val buttonText = data.primaryButtonText
            ?: stringResource(R.string.permissions_rationale_action)
        bigButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = buttonText,
            onClick = { onPrimaryClick() },
        )
    }
}
