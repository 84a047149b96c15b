/*
 * Renders a clickable card for a ZenlaToModel. With zero or one vehicle it shows only that
 * vehicle's RallaNexSettings. Otherwise it shows a header row with an icon, a title, the model's
 * displayValue and an expand toggle. The toggle flips a locally remembered expanded flag, reports
 * the new value through onExpandedChange, and drives two animated sections below the header: a
 * progress indicator and the full vehicle list. The model's expanded value only seeds that flag,
 * and the card keeps the state itself afterwards.
 */
package zenlato

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.resources.ids.DrawableResourceIds
import app.resources.ids.StringResourceIds
import businesskm.BusinessKmCards

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZenlaTo(
    modifier: Modifier = Modifier,
    zenlaToModel: ZenlaToModel,
    onClick: () -> Unit = {},
    onExpandedChange: (Boolean) -> Unit = {},
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth()
    ) {
        // Zero vehicles leaves the card empty, and exactly one skips the header and toggle
        // entirely, so onExpandedChange is never called in that case.
        if (zenlaToModel.listOfVehicles.size <= 1) {
            zenlaToModel.listOfVehicles.firstOrNull()?.let { RallaNexSettings(it) }
        } else {
            Column {
                // Seeded from the model once, so later models with a different expanded value do
                // not reset it, but leaving and re-entering this branch (the list shrinking to one
                // and growing again) starts over from the model.
                val expandedState: MutableState<Boolean> = remember { mutableStateOf(zenlaToModel.expanded) }

                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                ) {
                    Icon(
                        painter = painterResource(DrawableResourceIds.imageIdThird),
                        contentDescription = stringResource(StringResourceIds.widgetTitle),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .height(24.dp)
                            .aspectRatio(1f, true)
                            .align(Alignment.CenterVertically)
                    )
                    Text(
                        text = stringResource(StringResourceIds.widgetTitle),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 8.dp)
                            .weight(1f)
                    )
                    // The bold value sits at the right end because the title Text before it takes
                    // all remaining width via weight(1f).
                    Text(
                        text = zenlaToModel.displayValue,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        fontWeight = FontWeight.Bold
                    )
                    IconButton(
                        onClick = {
                            expandedState.value = !expandedState.value
                            onExpandedChange(expandedState.value)
                        },
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 4.dp)
                            .size(48.dp)
                    ) {
                        ExpandIconContent(expandedState)
                    }
                }
                // The spinner needs both the local expanded flag and the model flag, so collapsing
                // hides it even while loading is still flagged.
                AnimatedVisibility(visible = expandedState.value && zenlaToModel.showSumLoadingIndicator) {
                    CircularProgressIndicator()
                }
                AnimatedVisibility(visible = expandedState.value) {
                    VehicleListContent(zenlaToModel)
                }
            }
        }
    }
}

@Composable
private fun ExpandIconContent(expandedState: MutableState<Boolean>) {
    // The icon follows the current state: expanded shows the collapse drawable and collapsed shows
    // the expand drawable.
    if (expandedState.value) {
        Icon(
            painter = painterResource(DrawableResourceIds.imageIdFirst),
            contentDescription = "Collapse",
            modifier = Modifier.size(24.dp)
        )
    } else {
        Icon(
            painter = painterResource(DrawableResourceIds.imageIdSecond),
            contentDescription = "Expand",
            modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
private fun VehicleListContent(zenlaToModel: ZenlaToModel) {
    Row {
        Column(verticalArrangement = Arrangement.Top) {
            // One RallaNexSettings per vehicle, in list order, stacked from the top.
            zenlaToModel.listOfVehicles.forEach {
                RallaNexSettings(it)
            }
        }
    }
}

@Preview
@Composable
private fun ZenlaToPreview() {
    // Two vehicles with expanded and loading both set, so the preview shows the header, spinner
    // and list together.
    ZenlaTo(
        zenlaToModel = ZenlaToModel(
            displayValue = "19.0",
            expanded = true,
            showSumLoadingIndicator = true,
            listOfVehicles = listOf(
                BusinessKmCards.VehicleWithoutUsage("", "Toyota"),
                BusinessKmCards.VehicleWithoutUsage("", "Mazda"),
            ),
        ),
    )
}
