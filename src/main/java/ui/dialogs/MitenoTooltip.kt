/*
 * Lays out an optional icon and a line of styled text side by side, vertically centred, as a small
 * hint row. The icon is tinted with the given colour, which defaults to the surrounding content
 * colour. The text keeps the styling carried in the annotated string, drawn in the theme's body
 * style.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun MitenoTooltip(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    color: Color = LocalContentColor.current,
    text: AnnotatedString
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // Without an icon the row holds only the text, which still keeps its 8 dp start padding.
    icon?.let {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = it,
            contentDescription = null,
            tint = color
        )
    }
    Text(modifier = Modifier.padding(start = 8.dp), text = text, style = MaterialTheme.typography.bodyMedium)
}
