/*
 * Holds the title for the delete-attachment confirmation: localized text stretched to the full
 * available width. ConfirmDeleteAttachmentDialogLambdas returns it through getLambda3.
 */
package addAttachment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R

internal object ConfirmDeleteTitleLambda {
    val instance: @Composable () -> Unit = {
        Text(
            stringResource(R.string.confirm_delete_attachment_title),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
