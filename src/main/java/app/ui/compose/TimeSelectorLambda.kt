/*
 * Draws the time selector's row content: a clock icon followed by a label from string resources,
 * both colored from the theme's onSurface.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import strings.StringResources

internal object TimeSelectorLambda {

    @Composable
    fun RowScope.renderContent() {

        // The icon has no content description, so accessibility services skip it and the label
        // carries the meaning; onSurface at 84% alpha renders it slightly lighter than the text.
        Icon(
            imageVector = Icons.Outlined.AccessTime,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.84f),
            modifier = Modifier.size(24.dp)
        )

        // The 4dp start padding keeps the label apart from the 24dp icon; the label uses
        // full-strength onSurface and bodyMedium.
        Text(
            text = stringResource(StringResources.timeSelectorLabel),
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
