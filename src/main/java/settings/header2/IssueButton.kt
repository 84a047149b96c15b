/*
 * Lays out one PermissionItem.Issue as a single tappable row, and only the item's text is read
 * from it. The whole row, padding included, is the touch target, and the arrow carries the issue's
 * text as its spoken description.
 */
package settings.header2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import connection.PermissionItem

/**
 * One issue of the settings header as a row: a warning icon, the text that explains the issue and
 * an arrow; a tap reports the issue through [onClick].
 */
@Composable
fun IssueButton(
    item: PermissionItem.Issue,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The clickable comes before the padding, so the 12 by 8 dp margin is inside the tap area and
    // its ripple, not outside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The warning icon has a null description, so screen readers skip it.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.error,
        )
        // weight(1f) gives the text all the width the two 24 dp icons leave, so long text wraps
        // and the arrow stays at the end.
        Text(
            text = item.text,
            modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
            style = MaterialTheme.typography.body2,
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = item.text,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.primary,
        )
    }
}
