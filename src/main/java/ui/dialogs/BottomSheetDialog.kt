/*
 * Frames a picker as a bottom sheet. A title row sits above the caller's content, and only the
 * close button reports dismissal.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame of a picker shown as a bottom sheet: rounded top corners, the [title] with a close
 * button that calls [onDismissRequest], then the picker's [content].
 */
@Composable
fun bottomSheetDialog(
    title: String,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the top corners are rounded, so the sheet's lower edge stays square.
    Surface(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
        // The 16 dp bottom padding falls below the content.
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // The row has only start padding, so the close button sits at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title the width left by the button, so a long title wraps.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                )
                CloseIconButton(onClick = onDismissRequest)
            }
            // The content gets the full width, with no padding added here.
            content()
        }
    }
}
