/*
 * Holds one shared button label composable, which shows the success dialog's button string from
 * resources.
 */
package ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringResources

object SuccessDialogSingletons {
  val buttonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(StringResources.success_dialog_button))
  }
}
