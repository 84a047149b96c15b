/*
 * Holds the content of the add-manually button in AddExpenseDialogContent, which reaches it
 * through FilledTonalButtonLambdas. The content is an edit icon followed by the localized label,
 * laid side by side in the button's row.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

internal object FilledTonalButtonLambda1 {
    /**
     * The icon has no content description because the label next to it already names the action.
     * Its 8dp end padding keeps it apart from the text.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.Edit,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            stringResource(R.string.add_expense_add_manually)
        )
    }
}
