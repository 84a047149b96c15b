/*
 * Stores the discard dialog's text content as composable lambdas in vals of a singleton object, so
 * DiscardRuleChangesDialog passes the same lambda instances on every recomposition.
 */
package app.rules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import strings.StringResources

object DiscardRuleChangesDialogComposables {
    /**
     * Both button lambdas take RowScope as receiver to fit the TextButton content slot.
     */
    val discardButtonTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.discardLabel))
    }

    val keepEditingButtonTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.keepEditingLabel))
    }

    /**
     * The body text fills the dialog width.
     */
    val dialogLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.discardRuleChangesMessage),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
