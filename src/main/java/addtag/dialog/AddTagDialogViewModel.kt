/*
 * Drives a dialog that checks a typed tag name, creates the tag and adds the new tag's id to the
 * shared selected-tags filter. The typed text lives in Compose state, while the loader flag and
 * error message live in the Orbit container state. Closing is signalled by a one-shot side effect.
 * onSaveClick runs in viewModelScope in this order: show the loader, reject blank or already-found
 * names, create the tag, update the selection, then post the close effect.
 */
package addtag.dialog

import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.domain.exceptions.ItemAlreadyExistException
import filter.state.TagFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import strings.StringResources
import app.resources.ResourcesProvider
import app.tags.TagType
import app.usecase.tags.CreateTag
import app.usecase.tags.FindTag

class AddTagDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val selectedTagsToAddRepository: TagFilter,
    private val createTag: CreateTag,
    private val findTag: FindTag
) : ViewModel(), ContainerHost<AddTagDialogViewModel.AddTagState, AddTagDialogViewModel.AddTagEffect> {
    override val container = container<AddTagState, AddTagEffect>(AddTagState())

    sealed class AddTagEffect {
        object CloseEffect : AddTagEffect()
    }

    /**
     * Reads and writes tagNameState, so Compose recomposes on each change. The text is kept
     * outside the Parcelable container state.
     */
    var tagName: String
        set(value) {
                tagNameState.value = value
        }
        get() = tagNameState.value

    private val tagNameState
            = mutableStateOf("")

    fun onSaveClick(tagType: TagType) = viewModelScope.launch {
        showSavingLoader()

        var tagNameError: String? = null

        if (tagName.isBlank())
            tagNameError = resourcesProvider.getString(
                StringResources.tagNameEmpty)
        else {

            // The duplicate lookup runs only for non-blank input. Any non-null result counts as an
            // existing tag.
            findTag(tagName)?.apply {
                tagNameError =
                    resourcesProvider.getString(StringResources.tagAlreadyExists)   }
        }

        // A null error clears any previous one; a validation error stops here
        tagNameError.apply {
            // Each intent is queued on the container, so the reduce takes effect asynchronously
            // rather than before the next line runs.
            setError(this)
            if (this != null) {
                hideSavingLoader()
                return@launch
            }
        }
        try {
            // The name is normalised before creation, so "  Work " is stored as "work".
            val tag = createTag(
                CreateTag.Param(
                    tagName.lowercase().trim(),
                    tagType = tagType))


            // The current selection is read once through firstOrNull. An empty set is used if
            // nothing is emitted. The new id is appended and the whole set is written back; adding
            // an id that is already present leaves the set unchanged.
            selectedTagsToAddRepository.setSelectedTags(
                (selectedTagsToAddRepository.getSelectedTags().firstOrNull() ?: setOf()).toMutableSet()
                    .apply {
                        add(tag.id)
                    }.toSet()
            )

            exit()
        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled save ends the coroutine instead of
            // showing an error message.
            if (exception is CancellationException) throw exception
            setError(
                when{
                    // This covers a duplicate that createTag reports itself even after the findTag
                    // check found nothing.
                    exception is ItemAlreadyExistException -> resourcesProvider
                        .getString(StringResources.tagAlreadyExists)
                    exception == MitenoApiExceptions.NoInternet
                    -> "Please check your connection and try again."
                    else -> "Something went wrong. Try again."
                }

                )
        } finally {
            // This runs after a success, an error or a rethrown cancellation.
            hideSavingLoader()
        }
    }

    private fun exit() {
        intent {
            postSideEffect(AddTagEffect.CloseEffect)
        }
    }

    private fun hideSavingLoader() {
        intent {
            reduce {
                state.copy(showSavingLoader = false)
            }
        }
    }

    private fun setError(error: String?) {
        intent {
            reduce {
                state.copy(error = error)
            }
        }
    }

    private fun showSavingLoader() {
        intent {
            reduce {
                state.copy(showSavingLoader = true)
            }
        }
    }

    fun onTagNameChanged(tagName: String) {
        this.tagName = tagName
    }

    /**
     * Defaults give a hidden loader and no error when the dialog first opens.
     */
    @Parcelize
    data class AddTagState(
        val showSavingLoader: Boolean = false,
        val error: String? = null)
        : Parcelable
}
