package app.ui.switches

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The "any value" row of a picker: [leadingText] names the choice, [trailingText] says what it
 * means, and the switch turns the choice on or off.
 */
@Composable
fun AnyValueSwitch(
    modifier: Modifier = Modifier,
    leadingText: String,
    trailingText: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = leadingText, style = MaterialTheme.typography.titleMedium)
            Text(text = trailingText, style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked = isChecked, onCheckedChange = onCheckedChange)
    }
}
