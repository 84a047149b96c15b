/*
 * Shows one rule and lets the user edit it. The screen picks a mode from id and gets a view model
 * built for that mode. It draws whatever state the view model publishes and turns the view model's
 * side effects into navigation callbacks or local dialog flags. Every edit goes to a view model
 * handler, and the result comes back through state. The two confirmation dialogs are kept in local
 * state rather than in the view model, and confirming one calls back into the view model.
 */
package ruledetails

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.DiscardRuleChangesDialog
import app.rules.ui.RuleFilter
import app.rules.ui.TagTypeGroupSummary
import belneTo.ConfirmBelneTo
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import resources.Drawables
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState.Dialog
import strings.StringResources
import ui.dialogs.AppIconButton

/**
 * The rule details screen: the rule's name, its conditions (days, time, vehicles, start and end
 * places), each opening its picker, the tags it adds, whether it is active, and saving or
 * deleting it. A place created from the location picker comes back as [newStartLocationId] or
 * [newEndLocationId] and joins the rule's places.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RuleDetailsScreen(
    id: String?,
    newStartLocationId: String?,
    newEndLocationId: String?,
    onExitRequest: () -> Unit,
    onSelectDaysRequest: () -> Unit,
    onSelectTimeRequest: () -> Unit,
    onSelectVehicleRequest: () -> Unit,
    onSelectLocationRequest: (isStart: Boolean) -> Unit,
    onSelectTagsRequest: () -> Unit,
) {
    // A null id means a new rule; any other id is wrapped as ExistingRule. The mode is passed as
    // the view model's argument, so the view model is built for that rule.
    val mode: RuleDetailsMode = id?.let { RuleDetailsMode.ExistingRule(it) } ?: RuleDetailsMode.NewRule
    val viewModel: RuleDetailsScreenViewModel by rememberViewModel(arg = mode)
    val state by viewModel.collectAsState()
    // These flags are set by effects and cleared by the dialogs' buttons or dismissal, so each
    // effect shows its dialog once. remember keeps them across recompositions but not across
    // configuration changes.
    var confirmDelete by remember { mutableStateOf(false) }
    var confirmDiscard by remember { mutableStateOf(false) }

    // The LaunchedEffect is keyed by the returned id, so it runs when the id first enters
    // composition and again each time it changes, not on every recomposition. A null id does
    // nothing.
    LaunchedEffect(newStartLocationId) { newStartLocationId?.let { viewModel.onNewLocation(it, isStart = true) } }
    LaunchedEffect(newEndLocationId) { newEndLocationId?.let { viewModel.onNewLocation(it, isStart = false) } }
    // The two confirmation effects only raise local flags; the dialogs at the end of this function
    // act on them. The picker effects go to the navigation callbacks. Any other effect is ignored
    // here.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            RuleDetailsEffect.CloseScreen -> onExitRequest()
            RuleDetailsEffect.ConfirmDiscard -> confirmDiscard = true
            RuleDetailsEffect.ShowDaysPicker -> onSelectDaysRequest()
            RuleDetailsEffect.ShowDeleteConfirmation -> confirmDelete = true
            is RuleDetailsEffect.ShowLocationSelector -> onSelectLocationRequest(effect.isStart)
            else -> Unit
        }
    }
    // System back and the top-bar back icon both call onBackClicked, so both reach the same
    // handler. Its answer comes back as one of the effects handled above.
    BackHandler(onBack = viewModel::onBackClicked)

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(state.name.ifBlank { stringResource(StringResources.CREATE_NEW_RULE) }) },
                navigationIcon = { IconButton(onClick = viewModel::onBackClicked, content = RuleDetailsComposables.drawIcon) },
                actions = {
                    if (state.isEditing) {
                        // The delete icon is shown only while state.isEditing. The deletion call,
                        // onDeleteConfirmed, is made only from the confirmation dialog at the end
                        // of this function.
                        AppIconButton(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = stringResource(StringResources.delete),
                            onClick = viewModel::onDeleteClicked,
                        )
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(12.dp),
        ) {
            item {
                // The field shows state.name, so typed text appears only after onNameChanged
                // updates the state. The field is marked as an error while the state's dialog is
                // ErrorDialog.
                OutlinedTextField(
                    value = state.name,
                    onValueChange = viewModel::onNameChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = RuleDetailsComposables.drawEmptyLabel,
                    isError = state.dialog == Dialog.ErrorDialog,
                    singleLine = true,
                )
            }
            item(content = RuleDetailsComposables.drawSectionTitle)
            // The filter rows call the navigation callbacks directly instead of going through view
            // model effects.
            item {
                RuleFilter(
                    name = stringResource(StringResources.labelWhichDaysWillApplyToThisRule),
                    value = state.selectedDaysSummary,
                    painter = painterResource(Drawables.daysOfWeekFilter),
                    onItemClicked = onSelectDaysRequest,
                )
            }
            item { Spacer() }
            item {
                RuleFilter(
                    name = stringResource(StringResources.select_time_dialog_title),
                    value = state.selectedVehicle,
                    painter = painterResource(Drawables.timeRangeFilter),
                    onItemClicked = onSelectTimeRequest,
                )
            }
            item { Spacer() }
            item {
                RuleFilter(
                    name = stringResource(StringResources.selectVehicleDialogTitle),
                    value = state.selectedVehiclesSummary,
                    painter = painterResource(Drawables.vehiclesFilter),
                    onItemClicked = onSelectVehicleRequest,
                )
            }
            item { Spacer() }
            item {
                // The start and end rows use the same callback and tell the two apart by the
                // isStart flag, as ShowLocationSelector does.
                RuleFilter(
                    name = stringResource(StringResources.START_LOCATION_TITLE),
                    value = state.selectedStartLocationsSummary,
                    painter = painterResource(Drawables.startLocationFilter),
                    onItemClicked = { onSelectLocationRequest(true) },
                )
            }
            item { Spacer() }
            item {
                RuleFilter(
                    name = stringResource(StringResources.END_LOCATION_TITLE),
                    value = state.selectedTagSummary,
                    painter = painterResource(Drawables.endLocationFilter),
                    onItemClicked = { onSelectLocationRequest(false) },
                )
            }
            item(content = RuleDetailsComposables.drawHelperText)
            item(content = RuleDetailsComposables.drawSectionSubtitle)
            // Each tag category gets one item keyed by its category name. The key keeps each row's
            // identity when the list changes, and names must be unique because LazyColumn rejects
            // duplicate keys.
            state.tagCategories.forEach { category ->
                item(key = category.category.name) {
                    TagTypeGroupSummary(
                        modifier = Modifier.padding(bottom = 8.dp).clickable(onClick = onSelectTagsRequest),
                        name = category.label,
                        value = category.summary,
                    )
                }
            }
            item {
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(StringResources.rule_active), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    // The switch shows state.isAutoTagEnabled, so a flip takes effect on screen
                    // only once onActiveChanged updates the state.
                    Switch(checked = state.isAutoTagEnabled, onCheckedChange = viewModel::onActiveChanged)
                }
            }
            item {
                // Save is disabled while state.saving is true, so a second tap cannot start
                // another save before the first one ends.
                Button(
                    onClick = viewModel::onSaveClicked,
                    enabled = !state.saving,
                    modifier = Modifier.fillMaxWidth(),
                    content = RuleDetailsComposables.drawButtonContent,
                )
            }
        }
    }

    // The dialogs are drawn outside the Scaffold so they cover the screen. Dismissing one only
    // clears its flag; confirming also calls the view model.
    if (confirmDelete) {
        ConfirmBelneTo(
            onDeleteClick = { confirmDelete = false; viewModel.onDeleteConfirmed() },
            onDismissRequest = { confirmDelete = false },
        )
    }
    if (confirmDiscard) {
        DiscardRuleChangesDialog(
            onDiscardClick = { confirmDiscard = false; viewModel.onDiscardConfirmed() },
            onKeepEditingClick = { confirmDiscard = false },
        )
    }
}

/**
 * This private Spacer hides Compose's Spacer by name within this file and gives an 8 dp gap
 * through top padding. The call inside uses the full name, so it reaches Compose's Spacer rather
 * than calling itself.
 */
@Composable
private fun Spacer() = androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(top = 8.dp))
