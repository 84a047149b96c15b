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
import app.ui.components.bigButton

/**
 * Fills the rationale with the model's texts and a bottom action button. The close button calls
 * onDismiss.
 */
@Composable
fun PermissionsRationaleWithAction(
    modifier: Modifier = Modifier,
    permissionsRationaleModel: PermissionsRationaleModel,
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    PermissionsRationale(
        modifier = modifier,
        icon = permissionsRationaleModel.image,
        title = permissionsRationaleModel.title,
        onCloseClick = onDismiss
    ) {
        Text(
            text = permissionsRationaleModel.description,
            modifier = Modifier
                .padding(top = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // This second text block appears only when the model provides it.
        permissionsRationaleModel.additionalInfo?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 32.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Takes the leftover column height, pushing the button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Model text wins. Otherwise the default label comes from resources.
        val buttonText = permissionsRationaleModel.buttonText
            ?: stringResource(R.string.permissions_rationale_action)
        bigButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = buttonText,
            onClick = { onAction() },
        )
    }
}
