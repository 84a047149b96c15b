/*
 * Holds reusable composable lambdas for an attachment card: slot content for a text button and for
 * a card's title and loading subtitle, plus three calls to AttachmentCard. The three calls pass
 * the same enabled flag and no-op click handlers, so only the CapturedImage state differs between
 * them. Each lambda is a val, and a caller invokes it inside the matching Row, Column or plain
 * composable scope.
 */
package addexpense.composables

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.receipt.CapturedImage
import strings.StringResources as Strings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera

internal object AttachmentCardComposables {
    /**
     * The RowScope receiver means this can only run inside a row-shaped content slot, such as a
     * button's content. The icon has a null content description, so the following text is the only
     * label accessibility services read. The 4dp start padding puts a gap between the icon and the
     * text.
     */
    val textButtonIconLambda: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.PhotoCamera, contentDescription = null)
        Text(text = stringResource(id = Strings.attachmentAction), modifier = Modifier.padding(start = 4.dp))
    }

    /**
     * The inner Column stacks the icon above the title, aligned top-start, with 12dp padding on
     * every side and the full available width.
     */
    val cardTitleLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(imageVector = Icons.Filled.PhotoCamera, contentDescription = null)
            Text(
                text = stringResource(id = Strings.attachmentTitle),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * This uses the same layout as cardTitleLambda, with a 24dp-wide, 2dp-stroke spinner in place
     * of the icon and the loading string as the text.
     */
    val cardSubtitleLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CircularProgressIndicator(modifier = Modifier.width(24.dp), strokeWidth = 2.dp)
            Text(
                text = stringResource(id = Strings.attachmentLoading),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * Uses an Image state built from Uri.EMPTY, so no real file backs the attachment.
     */
    val previewLambda: @Composable () -> Unit = {
        AttachmentCard(
            capturedImage = CapturedImage.Image(Uri.EMPTY, true),
            enabled = true,
            onAddClick = { },
            onDeleteClick = { },
            onRetakeClick = { },
            onOpenAttachmentClick = { },
            onSaveAttachmentClick = { },
        )
    }

    /**
     * Same call with the Empty state.
     */
    val previewErrorLambda: @Composable () -> Unit = {
        AttachmentCard(enabled = true, capturedImage = CapturedImage.Empty, onAddClick = {}, onRetakeClick = {}, onDeleteClick = {}, onOpenAttachmentClick = {}, onSaveAttachmentClick = {})
    }

    /**
     * Same call with the Cancelled state.
     */
    val defaultLambda: @Composable () -> Unit = {
        AttachmentCard(enabled = true, capturedImage = CapturedImage.Cancelled, onAddClick = {}, onRetakeClick = {}, onDeleteClick = {}, onOpenAttachmentClick = {}, onSaveAttachmentClick = {})
    }
}
