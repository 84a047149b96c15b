package addAttachment

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * The add-attachment dialog of the add-expense screen: its camera and gallery options take a
 * receipt photo that is then read into the form ([onCameraClicked] and [onGalleryClicked] get true);
 * adding manually, closing or tapping outside call [onDismiss].
 */
@Composable
fun showAddAttachmentDialog(
    onCameraClicked: (Boolean) -> Unit,
    onGalleryClicked: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        AddExpenseDialogContent(
            onOpenCameraClick = { onCameraClicked(true) },
            onOpenGalleryClick = { onGalleryClicked(true) },
            onAddManuallyClicked = onDismiss,
            onCloseClick = onDismiss,
        )
    }
}
