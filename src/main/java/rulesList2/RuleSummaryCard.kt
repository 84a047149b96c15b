/*
 * Shows one rule as a clickable card. A header row holds an optional new badge, the rule name and
 * an on/off switch, followed by a divider and a wrapping row of filter chips and then action
 * chips. Clicking the card reports the rule through onRuleClick. Toggling the switch reports the
 * rule and the new checked value through onRuleItemCheckedChange. The card keeps no state of its
 * own, so the switch moves only when the caller supplies an updated model. Inactive rules are
 * drawn at half opacity.
 */
package rulesList2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import rules.ui.RuleUiModel
import strings.StringResources
import ui.dialogs.CardWithOnClick
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberNew

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RuleSummaryCard(
    modifier: Modifier = Modifier,
    ruleUiModel: RuleUiModel,
    onRuleItemCheckedChange: (RuleUiModel, Boolean) -> Unit,
    onRuleClick: (RuleUiModel) -> Unit
) {
    CardWithOnClick(
        modifier = modifier,
        onClick = { onRuleClick(ruleUiModel) }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The alpha covers the whole row, switch included. An inactive rule's switch is dimmed
            // but still works, so the rule can be turned back on.
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    )
                    .alpha(if (ruleUiModel.isActive) 1f else 0.5f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge appears only for new rules. Its description comes from a string
                // resource, so screen readers announce it.
                if (ruleUiModel.isNew) {
                    Icon(
                        painter = rememberVectorPainter(Icons.Filled.FiberNew),
                        contentDescription = stringResource(StringResources.newRule),
                        modifier = Modifier.padding(end = 4.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                // A weight of 1 gives the name all the width left over, which keeps the switch at
                // the row's end however long the name is.
                Text(
                    text = ruleUiModel.name,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                // The callback passes the model captured at this composition together with the
                // requested value. The checked state itself always mirrors isActive.
                Switch(
                    checked = ruleUiModel.isActive,
                    onCheckedChange = { checked -> onRuleItemCheckedChange(ruleUiModel, checked) }
                )
            }
            HorizontalDivider(
                modifier = Modifier.alpha(0.24f)
            )
            // Setting maxItemsInEachRow to Int.MAX_VALUE removes any count limit, so chips wrap
            // only when the width runs out. Gaps are 8 dp in both directions.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .alpha(if (ruleUiModel.isActive) 1f else 0.5f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // All filter chips come before all action chips, each group in list order. If both
                // lists are empty, the padded area stays empty.
                ruleUiModel.filtersSummary.forEach { filter ->
                    RuleFilterSummary(ruleFilterSummaryUiModel = filter)
                }
                ruleUiModel.actionsSummary.forEach { action ->
                    ActionSummary(actionSummaryUiModel = action)
                }
            }
        }
    }
}
