/*
 * Shows the list of saved rules and passes the user's actions to a view model, which answers with
 * navigation requests. The composable gets the view model, reads its state, and collects its side
 * effects. Exit calls onNavigateBack, CreateNewRule calls onNavigateToRuleDetails with null, and
 * NavigateToEditRuleScreen passes the chosen rule's id. The top bar has a back button and, unless
 * the empty state is showing, an add button. The body is a lazy column with a description, an
 * optional create button and one card per rule, and every click goes to a view model method
 * instead of changing state here.
 */
package rulesList

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.logScreenViewEvent
import strings.StringResources
import rulesList2.RuleSummaryCard
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ui.dialogs.AppIconButton

/**
 * Both opt-ins are needed: animateItemPlacement is an experimental foundation API and
 * CenterAlignedTopAppBar is an experimental Material 3 API.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun RulesListScreen(
    modifier: Modifier = Modifier,
    onNavigateToRuleDetails: (ruleId: String?) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The view model comes from Kodein's Compose integration, and the by delegate lets it be used
    // as a plain value below.
    val viewModel by rememberViewModel<RulesListScreenViewModel>()
    // The state is read from the Orbit container, so a new state from the view model recomposes
    // the screen.
    val state by viewModel.collectAsState()
    logScreenViewEvent(viewModel)
    // Side effects are one-shot events, so each navigation request runs once per emitted effect.
    // Recomposition, which can happen any number of times, does not trigger navigation again.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            RulesListScreenViewModel.SideEffect.Exit -> onNavigateBack()
            // A null id tells the details screen to create a rule, while the edit branch below
            // passes an existing rule's id.
            RulesListScreenViewModel.SideEffect.CreateNewRule -> onNavigateToRuleDetails(null)
            is RulesListScreenViewModel.SideEffect.NavigateToEditRuleScreen -> onNavigateToRuleDetails(sideEffect.ruleId)
        }
    }
    // The Scaffold reserves space for the top bar, and the LazyColumn adds that space back through
    // innerPadding so no content sits under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = stringResource(StringResources.MY_SAVED_SPOTS_TITLE)) },
                modifier = Modifier.shadow(elevation = 2.dp),
                navigationIcon = {
                    IconButton(
                        onClick = viewModel::onExitClicked,
                        content = {
                            Icon(
                                painter = rememberVectorPainter(
                                    image = Icons.AutoMirrored.Default.ArrowBack
                                ),
                                contentDescription = stringResource(StringResources.CLOSE_SCREEN)
                            )
                        }
                    )
                },
                actions = {
                    if (!state.showEmptyListText) {
                        // This button is hidden exactly when the in-list Button below is shown,
                        // and both call onCreateNewRuleClick, so the screen shows only one create
                        // action at a time.
                        AppIconButton(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(StringResources.CREATE_NEW_RULE),
                            tint = MaterialTheme.colorScheme.onSurface,
                            onClick = viewModel::onCreateNewRuleClick,
                        )
                    }
                }
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = innerPadding.calculateStartPadding(LocalLayoutDirection.current) + 12.dp,
                top = innerPadding.calculateTopPadding() + 12.dp,
                end = innerPadding.calculateEndPadding(LocalLayoutDirection.current) + 12.dp,
                bottom = innerPadding.calculateBottomPadding() + 12.dp
            ),
        ) {
            // The description is always the first item. The column's content padding adds 12dp to
            // the Scaffold insets on each side, with start and end taken from the layout direction
            // so they swap in right-to-left layouts.
            item {
                Text(
                    text = stringResource(StringResources.MSS_SCREEN_DESCRIPTION),
                    fontSize = 16.sp
                )
            }

            // The empty state follows the view model's showEmptyListText flag instead of checking
            // listOfRules here.
            if (state.showEmptyListText) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 48.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Button(
                            onClick = viewModel::onCreateNewRuleClick,
                            content = { Text(text = stringResource(StringResources.MSS_CREATE_NEW_RULE)) }
                        )
                    }
                }
            }

            // Each item is keyed by rule.id so animateItemPlacement can follow a rule when it
            // moves. Compose rejects duplicate keys, so ids must be unique within the list.
            state.listOfRules.forEach { rule ->
                item(key = rule.id) {
                    // The 12dp top padding spaces each card from the item above it. Check toggles
                    // and taps go straight to the view model.
                    RuleSummaryCard(
                        ruleUiModel = rule,
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .animateItemPlacement(),
                        onRuleItemCheckedChange = viewModel::onRuleItemCheckedChange,
                        onRuleClick = viewModel::onRuleItemClick
                    )
                }
            }

        }
    }
}
