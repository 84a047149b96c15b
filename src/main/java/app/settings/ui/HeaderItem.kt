/*
 * Renders a section header as a full-width Box at least 16.dp tall. When a title is present, it
 * appears on a single line and is cut off with an ellipsis.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.section.SectionItem

@Composable
fun HeaderItem(model: SectionItem.Header) {
    // Only the title Text uses this modifier. The bottom padding of 8.dp is half the 16.dp used on
    // the other sides.
    val paddingModifier =
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    Box(modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 16.dp)) {
        // takeIf turns a blank title such as "  " into null. A null, empty or whitespace title
        // therefore leaves the Box empty, and it still takes 16.dp of height as a spacer.
        val title = model.title?.takeIf { it.isNotBlank() }
        title?.let {
            Text(
                modifier = paddingModifier,
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
