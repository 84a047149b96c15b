/*
 * Renders a rationale screen about app hibernation, choosing the body text and switch label by
 * Android API level (31 and up, exactly 30, or older). PermissionsRationale gets the icon, title
 * and close callback. Its content stacks the body text, a card with two sample switch rows and a
 * wide button. The private HibernationSwitch draws each sample row in a fixed state, so the user
 * sees the setting both on and off. Both caller actions default to no-ops.
 */
package permissions

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permissions.ui.PermissionsRationale
import resources.R
import theme.CheckedIconTint
import theme.UncheckedIconTint
import ui.dialogs.annotatedStringResource
import ui.dialogs.BigButton as bigButton

@Composable
fun HibernationPermissionsRationaleScreen(
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // Closing the rationale runs the caller's secondary action; only the button below runs the
    // primary action.
    PermissionsRationale(
        modifier = modifier,
        icon = painterResource(R.drawable.hibernation_rationale_image),
        title = stringResource(R.string.hibernation_rationale_title),
        onCloseClick = onSecondaryAction,
    ) {
        Text(
            text = annotatedStringResource(
                when {
                    // Branches are tested top to bottom: on API 33 the first matches, on API 30
                    // the second, and on API 29 or lower neither, so the generic text is used.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> R.string.hibernation_rationale_text_api_31
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> R.string.hibernation_rationale_text_api_30
                    else -> R.string.hibernation_rationale_text
                }
            ),
            modifier = Modifier.padding(top = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // weight(1f) lets this box take the space its siblings leave, so the card sits centered
        // between the body text and the button.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            val text = stringResource(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> R.string.hibernation_switch_text_api_31
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> R.string.hibernation_switch_text_api_30
                    else -> R.string.hibernation_switch_text
                }
            )
            Card(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both rows use the same label and differ only in the checked flag, showing
                    // the setting on and then off.
                    HibernationSwitch(text = text, checked = true)
                    Divider()
                    HibernationSwitch(text = text, checked = false)
                }
            }
        }
        bigButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.hibernation_rationale_button),
            onClick = { onPrimaryAction() }
        )

    }
}

/**
 * Draws one display-only row: the icon and its tint follow checked, and onCheckedChange does
 * nothing, so a tap leaves the switch in the state passed in.
 */
@Composable
private fun HibernationSwitch(
    text: String,
    checked: Boolean
) {
    Row(
        modifier = Modifier.height(64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the icon and read the row's
        // text instead.
        Icon(
            imageVector = when (checked) {
                true -> Icons.Filled.Check
                false -> Icons.Filled.Close
            },
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 8.dp),
            tint = when (checked) {
                true -> CheckedIconTint
                false -> UncheckedIconTint
            },
        )
        // weight(1f) makes the label fill the width left by the icon and switch, which pushes the
        // switch to the row's end.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        Switch(
            checked = checked,
            onCheckedChange = {},
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}
