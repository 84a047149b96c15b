/*
 * Renders one filter condition of a rule as a pill-shaped chip holding an icon and plain text.
 * Compared with the action chip, it is fully rounded, has no border and uses wider horizontal
 * padding. It keeps the same 32 dp height and tonal elevation, so the two chip kinds sit evenly
 * together.
 */
package rulesList2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import rules.ui.RuleFilterSummaryUiModel

@Composable
fun RuleFilterSummary(
    modifier: Modifier = Modifier,
    ruleFilterSummaryUiModel: RuleFilterSummaryUiModel
) {
    // On a short, wide surface, CircleShape rounds both ends fully. A null border removes the
    // outline that action chips draw.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        tonalElevation = 3.dp,
        shadowElevation = 0.dp,
        border = null
    ) {
        Row(
            modifier = Modifier
                .height(32.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(ruleFilterSummaryUiModel.icon),
                contentDescription = null
            )
            // The text is shown exactly as the model gives it, with no resource lookup or
            // formatting.
            Text(
                text = ruleFilterSummaryUiModel.text,
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
