/*
 * Renders one rule action as a compact chip: an icon followed by text built from a string resource
 * and its arguments. A rounded, tonally raised Surface with a faint outline holds one Row of fixed
 * height. That height matches the filter chip, so both kinds line up when placed in the same
 * flowing row.
 */
package rulesList2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import rules.ui.ActionSummaryUiModel
import ui.dialogs.annotatedStringResource as annotatedStringResourceWithArgs

@Composable
fun ActionSummary(
    modifier: Modifier = Modifier,
    actionSummaryUiModel: ActionSummaryUiModel
) {
    // The border uses the content color for the outline color at 24% alpha, so the edge stays
    // faint. Shadow elevation is zero, so the chip stands out only through its tonal tint and that
    // outline.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        tonalElevation = 3.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = contentColorFor(MaterialTheme.colorScheme.outline).copy(alpha = 0.24f)
        )
    ) {
        Row(
            modifier = Modifier
                .height(32.dp)
                .padding(
                    horizontal = 12.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null, so accessibility services skip the icon and only
            // the text beside it is read.
            Icon(
                painter = painterResource(actionSummaryUiModel.icon),
                contentDescription = null
            )
            // The args list is converted to an array and spread, so each element is passed as a
            // separate vararg argument in list order. An empty list passes no arguments.
            Text(
                text = annotatedStringResourceWithArgs(
                    actionSummaryUiModel.textResource,
                    *actionSummaryUiModel.args.toTypedArray()
                ),
                modifier = Modifier.padding(start = 6.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
