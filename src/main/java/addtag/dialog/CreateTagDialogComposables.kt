/*
 * Holds a reusable label lambda that renders the create-tag string in a RowScope, the receiver
 * that button content slots use.
 */
package addtag.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringResources

object CreateTagDialogComposables {

    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.createTagButton))
    }
}
