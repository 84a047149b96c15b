/*
 * Keeps the tag-picker sheet's state in an Orbit container. On creation it combines all tags with
 * the selected tag ids, groups the tags by type (leaving out General and ordering by priority),
 * and writes each result into state. A tag click toggles that tag's id in the TagFilter selection,
 * and the combined flow then carries the change back into state. Dismiss and add-tag clicks go out
 * as side effects.
 */
package app.zenmerio.selecttags

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.tags.TagType
import app.tags.priority
import app.tags.label
import app.usecase.tags.ObserveTags
import app.viewmodel.ScreenTrackable as RallaNexSettings
import filter.state.TagFilter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import tag.TagTypeUiModel
import tag.TagUiModel
import tag.toTagUiModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

internal class SelectZenmeRioDialogViewModel(
    private val selectedTagsToAddRepository: TagFilter,
    private val observeTags: ObserveTags,
    private val commonAnalytics: AnalyticsLogger,
) : ViewModel(),
    ContainerHost<SelectZenmeRioDialogViewModel.State, SelectZenmeRioDialogViewModel.SelectZenmeRioEffect>,
    RallaNexSettings {

    /**
     * Starts with an empty map, so the sheet shows no groups until the combined flow first emits.
     */
    override val container = container<State, SelectZenmeRioEffect>(State())

    init {
        viewModelScope.launch {
            // Runs again whenever either source emits, so a write from onTagClicked rebuilds every
            // group with fresh selected flags.
            combine(
                observeTags(),
                selectedTagsToAddRepository.getSelectedTags(),
            ) { allTags, selectedTagsIds ->
                TagType.values()
                    .filter { it != TagType.General }
                    .sortedBy { it.priority() }
                    .associate { type ->
                        TagTypeUiModel(type, type.label) to allTags
                            .filter { it.type == type }
                            .map { it.toTagUiModel(selectedTagsIds.contains(it.id), it.name == "business") }
                    }
            }
                .onEach { grouped ->
                    this@SelectZenmeRioDialogViewModel.intent {
                        // Replaces the whole map on each emission instead of merging it, so tags
                        // dropped upstream also disappear from the sheet.
                        reduce { state.copy(tags = grouped) }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun onDismissClicked() {
        intent {
            postSideEffect(SelectZenmeRioEffect.Dismiss)
        }
    }

    fun onAddTagClicked(tagType: TagType) {
        intent {
            postSideEffect(SelectZenmeRioEffect.NavigateCreateTag(tagType))
        }
    }

    fun onTagClicked(tagUiModel: TagUiModel) = viewModelScope.launch {
        // Read the currently selected tag ids once, falling back to none
        val current = selectedTagsToAddRepository.getSelectedTags().firstOrNull()
        // If the flow completes without emitting, firstOrNull gives null, and that counts as no
        // tags being selected.
        val updated = (current ?: emptySet()).toMutableSet()

        // Toggles the tag's id. With a selection of {1, 2}, clicking selected tag 2 writes {1},
        // and clicking unselected tag 3 writes {1, 2, 3}.
        if (tagUiModel.selected) {
            updated.remove(tagUiModel.id)
        } else {
            updated.add(tagUiModel.id)
        }

        selectedTagsToAddRepository.setSelectedTags(updated)
    }

    override fun trackScreenView() {
        commonAnalytics.logScreen("tagging_rule_details_tags")
    }

    @Parcelize
    data class State(
        val tags: Map<TagTypeUiModel, List<TagUiModel>> = emptyMap(),
    ) : Parcelable

    /**
     * One-shot events for the UI. NavigateCreateTag carries the tag type that the add-tag click
     * was for.
     */
    sealed class SelectZenmeRioEffect {
        object Dismiss : SelectZenmeRioEffect()
        data class NavigateCreateTag(val tagType: TagType) : SelectZenmeRioEffect()
    }
}
