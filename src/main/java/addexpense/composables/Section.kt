/*
 * Lays out a full-width row with a fixed 24dp leading icon slot and a column of caller content
 * beside it. The ImageVector overload turns its vector into a painter and delegates, so both
 * overloads draw the same layout.
 */
package addexpense.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun Section(
    modifier: Modifier = Modifier,
    painter: Painter,
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 16.dp)
                .height(48.dp)
                .width(48.dp - 24.dp)
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
            )
        }
        // Weight 1f gives the content all the width left after the 24dp icon slot and its 16dp end
        // padding.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            content()
        }
    }
}

@Composable
fun Section(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    content: @Composable () -> Unit = {}
) {
    Section(
        modifier = modifier,
        painter = rememberVectorPainter(imageVector),
        content = content
    )
}
