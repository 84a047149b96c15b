/*
 * Draws a filled tonal Material 3 button with an icon stacked above a centred label. The caller's
 * modifier and click handler go to the button itself, and the shape defaults to the theme's medium
 * shape.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun TopIconTonalButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    imageVector: ImageVector,
    shape: Shape = MaterialTheme.shapes.medium,
    contentDescription: String? = null,
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With the default null description, the icon is treated as decorative.
                Icon(imageVector = imageVector, contentDescription = contentDescription)
                // The label fills the column's width so that TextAlign.Center centres wrapped
                // lines. The 8dp top padding sets it apart from the icon.
                Text(
                    text = text, modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center
                )
            }

        })

}
