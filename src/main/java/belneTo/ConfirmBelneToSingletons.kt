/*
 * Holds the text composables ConfirmBelneTo hands to its dialog, stored as vals so the same lambda
 * instances are reused on every recomposition.
 */
package belneTo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import strings.StringResources

// Content lambdas shared by ConfirmBelneTo.
object ConfirmBelneToSingletons {
  /**
   * Takes its label from the platform's built-in cancel string.
   */
  val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.cancel))
  }

  val deleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringResources.delete))
  }

  /**
   * Fills the width so the message text spans the dialog.
   */
  val messageContent: @Composable () -> Unit = {
    Text(text = stringResource(StringResources.delete_rule_detail),
        modifier = Modifier.fillMaxWidth())
  }
}
