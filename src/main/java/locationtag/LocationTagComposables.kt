/*
 * Holds two shared Compose row contents that each show one localized string as Text, for use as
 * button labels.
 */
package locationtag

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringResources as CommonStringResources
import strings.StringResources

object LocationTagComposables {

    /**
     * Label for the confirm button in the tag dialog.
     */
    val textLambda: @Composable RowScope.() -> Unit = { Text(stringResource(id = StringResources.createTagAction)) }

    /**
     * Dismiss label; CommonStringResources is the same strings.StringResources under an alias.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(id = CommonStringResources.dismissLabel)) }
}
