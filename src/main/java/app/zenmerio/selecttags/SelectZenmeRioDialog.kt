/*
 * Shows a bottom-sheet dialog listing tags grouped by tag type. SelectTagsDialog gets its view
 * model from the current ViewModelStoreOwner through the Kodein DI factory, collects the Orbit
 * state and side effects, and passes the tag map and view-model callbacks to the stateless
 * SelectTagsDialogContent. Clicks go to the view model, and dismissal or navigation to tag
 * creation happens only when it emits the matching effect.
 */
package app.zenmerio.selecttags

import strings.StringResources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.analytics.logScreenViewEvent
import app.zenmerio.selecttags.SelectZenmeRioDialogViewModel.SelectZenmeRioEffect
import org.kodein.di.compose.localDI
import org.kodein.di.compose.viewmodel.DIViewModelFactory
import org.kodein.di.direct
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import tag.TagTypeUiModel
import tag.TagUiModel
import tagselection.ui.TagsTypeBox
import ui.dialogs.bottomSheetDialog
import app.tags.TagType

@Composable
fun SelectTagsDialog(
  onDismissRequest: () -> Unit,
  onNavigateToCreateTag: (TagType) -> Unit
) {
  val di = localDI()

  // The ViewModelLazy is remembered so the lookup is built once, and the store hands back the same
  // view model on recomposition, keeping its state.
  val viewModel: SelectZenmeRioDialogViewModel = run {
    // Throws IllegalStateException when no owner is provided, such as in a host that supplies
    // none.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
      "ViewModelStoreOwner is missing for LocalViewModelStoreOwner."
    }
    remember {
      ViewModelLazy(
        viewModelClass = SelectZenmeRioDialogViewModel::class,
        storeProducer = { viewModelStoreOwner.viewModelStore },
        factoryProducer = { DIViewModelFactory(di.direct, null) }
      )
    }.value
  }

  val state = viewModel.collectAsState().value
  logScreenViewEvent(viewModel)

  // Effects.
  viewModel.collectSideEffect(
    sideEffect = remember(onDismissRequest, onNavigateToCreateTag) {
      { effect ->
        when (effect) {
          SelectZenmeRioEffect.Dismiss -> onDismissRequest()
          is SelectZenmeRioEffect.NavigateCreateTag -> onNavigateToCreateTag(effect.tagType)
        }
      }
    }
  )

  SelectTagsDialogContent(
    tagUiModels = state.tags,
    onCreateTagClicked = viewModel::onAddTagClicked,
    onTagClicked = viewModel::onTagClicked,
    onDismissRequest = viewModel::onDismissClicked
  )
}

@Composable
fun SelectTagsDialogContent(
  tagUiModels: Map<TagTypeUiModel, List<TagUiModel>>,
  onCreateTagClicked: (TagType) -> Unit,
  onTagClicked: (TagUiModel) -> Unit,
  onDismissRequest: () -> Unit
) {
  bottomSheetDialog(
    title = stringResource(StringResources.select_tags_dialog_title),
    onDismissRequest = onDismissRequest
  ) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(top = 12.dp, bottom = 4.dp)
    ) {
      // Each tag type becomes one lazy item in the map's iteration order, and an empty map leaves
      // only the title.
      tagUiModels.forEach { (tagType, tags) ->
        item {
          TagsTypeBox(
            tagTypeUiModel = tagType,
            tagUiModels = tags,
            onAddTagClicked = onCreateTagClicked,
            onTagClicked = onTagClicked
          )
        }
      }
    }
  }
}
