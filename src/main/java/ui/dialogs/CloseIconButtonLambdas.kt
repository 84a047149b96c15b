/*
 * Keeps the close button's icon content, and a close button built with default arguments, as
 * reusable composable values.
 */
package ui.dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources

internal object CloseIconButtonLambdas {

    /**
     * The label is read from string resources so accessibility services can announce it, and the
     * tint follows the theme's onSurface color.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(StringResources.closeDescription),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Close button with a no-op onClick and the default modifier.
     */
    val lambda2: @Composable () -> Unit = {
        CloseIconButton()
    }
}
