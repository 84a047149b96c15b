/*
 * Holds the button body that shows the localized dismiss label for deleting an attachment.
 * ConfirmDeleteAttachmentDialogLambdas returns it through getLambda2.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

internal object ConfirmDeleteTextButtonLambda2 {
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.confirm_delete_attachment_dismiss)
        )
    }
}
