/*
 * Renders the body of a Compose dialog that offers three ways to add an expense: camera, gallery
 * or manual entry, plus a close action. The composable holds no state of its own. Each button only
 * forwards its click to the matching callback, and the caller decides what happens next. A
 * width-limited Surface holds a column with three parts: a centered title row, a row of two equal
 * icon buttons, and a full-width tonal button whose content comes from FilledTonalButtonLambdas.
 */
package addAttachment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.dialogs.CloseIconButton as CloseButton
import ui.dialogs.CloseIconSize as CloseButtonSize
import ui.dialogs.TopIconTonalButton as IconOptionButton
import resources.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary

/**
 * Diálogo con opciones para agregar el gasto:
 * - Abrir cámara
 * - Seleccionar imagen de galería
 * - Agregar manualmente
 */
@Composable
fun AddExpenseDialogContent(
    onOpenCameraClick: () -> Unit,
    onOpenGalleryClick: () -> Unit,
    onAddManuallyClicked: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Padding is applied before the width cap, so the 320dp limit counts inside the 12dp margin.
    // In a 400dp window, 376dp remains and the surface is capped at 320dp. In a 300dp window,
    // 276dp remains and the surface fills all of it. wrapContentHeight lets the height follow the
    // content.
    Surface(
        modifier = Modifier
            .padding(12.dp)
            .widthIn(max = 320.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.large
    ) {
        Column {
            // Title row with a spacer on the left and the close button on the right, so the title
            // is flanked by equal widths.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same width as the close button, so the title stays centered
                Spacer(modifier = Modifier.width(CloseButtonSize))
                // weight(1f) gives the title every bit of width the spacer and close button leave
                // over. Because both sides are equal, centered text lands at the dialog's middle.
                Text(
                    stringResource(R.string.add_expense_dialog_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                // The close button hands its click straight to onCloseClick and does nothing else.
                CloseButton(
                    onClick = onCloseClick
                )
            }
            // Both option buttons use weight(1f), so they split the row's width equally. Their 4dp
            // end and start paddings add up to an 8dp gap between them.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                IconOptionButton(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .weight(1f),
                    onClick = { onOpenCameraClick() },
                    text = stringResource(R.string.add_expense_open_camera),
                    imageVector = Icons.Filled.PhotoCamera,
                )
                IconOptionButton(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    onClick = { onOpenGalleryClick() },
                    text = stringResource(R.string.add_expense_open_gallery),
                    imageVector = Icons.Filled.PhotoLibrary,
                )
            }
            // The bottom padding of 16dp matches the side margins and closes the dialog's inner
            // border. The button's icon and label come from the shared lambda holder rather than
            // being built here.
            FilledTonalButton(
                onClick = onAddManuallyClicked,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                content = FilledTonalButtonLambdas.getLambda1()
            )
        }
    }
}
