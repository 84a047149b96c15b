/*
 * Shows an error as an ActionDialog, using the content's title and message, with a single text
 * button. The button runs the same callback as dismissing the window.
 */
package ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

object ErrorDialog {
  @JvmStatic
  @Composable
  fun show(onDismissRequest: () -> Unit, errorDialogContent: ErrorDialogContent) {
    ActionDialog.show(onDismissRequest, title = errorDialogContent.title, actions = {
      TextButton(
        onDismissRequest,
        shape = MaterialTheme.shapes.small,
        content = ErrorDialogLambdas.lambda1,
      )
    }) {
      // The message fills the width and is centered, matching the centered title.
      Text(
        errorDialogContent.message,
        Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
      )
    }
  }
}
