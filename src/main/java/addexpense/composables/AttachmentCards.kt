/*
 * Shows the attachment area of the add-expense form as one of three cards, chosen by the state of
 * a CapturedImage. AttachmentCard is the only public entry point. It forwards the caller's
 * modifier to whichever private card it picks, and each card then adds an 8dp top padding and full
 * width. Each tap on a card, its thumbnail or its buttons goes back to the caller through one of
 * the callbacks. None of the cards keeps any state of its own.
 */
package addexpense.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.receipt.CapturedImage
import coil.compose.AsyncImage
import ui.dialogs.ActionIconButton

@Composable
private fun AddAttachmentCard(
    modifier: Modifier = Modifier,
    onAddClick: () -> Unit
) {
    // This card overload takes onClick, so the whole card is the tap target. It takes no enabled
    // flag, so it can always be tapped.
    Card(
        onClick = onAddClick,
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        content = AttachmentCardComposables.cardTitleLambda
    )
}

@Composable
private fun DownloadingAttachmentCard(
    modifier: Modifier = Modifier
) {
    // There is no onClick here, so the placeholder cannot be clicked while it is shown.
    Card(
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        content = AttachmentCardComposables.cardSubtitleLambda
    )
}

@Composable
private fun SavedAttachmentCard(
    modifier: Modifier = Modifier,
    capturedImage: CapturedImage.Image,
    enabled: Boolean,
    onRetakeClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onOpenAttachmentClick: (CapturedImage.Image) -> Unit,
    onSaveAttachmentClick: (CapturedImage.Image) -> Unit
) {
    Card(
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail is 28% of the row's width and square because of the 1:1 aspect
                // ratio. It is clipped to the card's shape and cropped to fill. Its click is not
                // gated by enabled, so the image can still be opened while the buttons are
                // disabled.
                AsyncImage(
                    model = capturedImage.uri,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.28f)
                        .aspectRatio(1f)
                        .clip(CardDefaults.shape)
                        .clickable {
                            onOpenAttachmentClick(capturedImage)
                        },
                    contentScale = ContentScale.Crop
                )
                // The weighted spacer takes up all the space left over, which pushes the buttons
                // to the end edge after the thumbnail.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(
                    onClick = onRetakeClick,
                    enabled = enabled,
                    shape = MaterialTheme.shapes.small,
                    content = AttachmentCardComposables.textButtonIconLambda
                )
                // The save button appears only when capturedImage.saved is true. When tapped, it
                // passes the same image to the callback.
                if (capturedImage.saved) {
                    ActionIconButton(
                        enabled = enabled,
                        imageVector = Icons.Filled.Save,
                        contentDescription = "Save attachment",
                        onClick = {
                            onSaveAttachmentClick(capturedImage)
                        }
                    )
                }
                // The 4dp end padding keeps the last icon away from the card's edge.
                ActionIconButton(
                    modifier = Modifier.padding(end = 4.dp),
                    enabled = enabled,
                    imageVector = Icons.Filled.Delete,
                    contentDescription = "Delete attachment",
                    onClick = onDeleteClick
                )
            }
        }
    )
}

/**
 * The enabled flag and the retake, delete, open and save callbacks reach only the Image variant,
 * and onAddClick reaches only Cancelled. Any of these passed for another state is ignored.
 */
@Composable
fun AttachmentCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    capturedImage: CapturedImage,
    onAddClick: () -> Unit,
    onRetakeClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onOpenAttachmentClick: (CapturedImage.Image) -> Unit,
    onSaveAttachmentClick: (CapturedImage.Image) -> Unit
) {
    // Empty shows the downloading placeholder, Cancelled offers to add an attachment, and Image
    // shows the saved image with its actions.
    when (capturedImage) {
        CapturedImage.Empty -> DownloadingAttachmentCard(modifier)
        CapturedImage.Cancelled -> AddAttachmentCard(
            modifier = modifier,
            onAddClick = onAddClick
        )

        is CapturedImage.Image -> SavedAttachmentCard(
            modifier = modifier,
            capturedImage = capturedImage,
            enabled = enabled,
            onRetakeClick = onRetakeClick,
            onDeleteClick = onDeleteClick,
            onOpenAttachmentClick = onOpenAttachmentClick,
            onSaveAttachmentClick = onSaveAttachmentClick
        )
    }
}
