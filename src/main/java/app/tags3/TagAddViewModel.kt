/*
 * Holds state for adding a tag and for turning on client and purpose tags. saveTag pairs the
 * entered name with the current tagType and publishes the pair on pendingTags. setTagType also
 * fires closeEvents, and it drives the addLabel text. Two enabling flags combine into
 * showEnableClientTags. The enable handlers run in viewModelScope with a handler that logs any
 * failure.
 */
package app.tags3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.concurrent.ErrorLogger
import app.di.SingleLiveEvent
import app.di.combineLatest
import app.framework.AndroidResourceProvider as AndroidResourcesProvider
import app.user.usecase.GetCurrentUserUseCase as GetCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.vehicle3.TagType
import app.viewmodel.LiveDataViewModel
import co.miteno.miteno.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.kodein.di.instance

class TagAddViewModel(application: Application) :
    LiveDataViewModel(application) {

    /**
     * Resolved lazily from the Kodein container on first use.
     */
    private val enablePurposeTags by di.instance<EnablePurposeTags>()
    private val enableClientTags by di.instance<EnableClientTags>()
    private val syncUserWithRemote by di.instance<PushUserProfileToRemote>()
    private val resourcesProvider by di.instance<AndroidResourcesProvider>()
    private val getCurrentUser by instance<GetCurrentUser>()

    /**
     * Both flags start as false rather than null, so firstTrueSecondFalse sees real values from
     * the start.
     */
    private val isEnablingClientTags = MutableLiveData(false)
    private val isEnablingPurposeTags = MutableLiveData(false)

    val pendingTags = SingleLiveEvent<Pair<String, TagType>>()

    private val tagType = MutableLiveData<TagType>()
    /**
     * The when covers every TagType value as an expression, so any new TagType needs a branch here
     * before it compiles.
     */
    val addLabel = tagType.map {
        val addLabelRes = when (it) {
            TagType.GENERAL -> R.string.add_new_general_tag
            TagType.BUSINESS_CLIENT -> R.string.add_new_client
            TagType.BUSINESS_PURPOSE -> R.string.add_new_trip_purpose
        }
        resourcesProvider.formatString(addLabelRes)
    }

    private val exceptionHandler = TagAddExceptionHandler()

    val closeEvents = SingleLiveEvent<Unit>()

    /**
     * True only when client enabling is set and purpose enabling is false: (true, false) gives
     * true, while (true, true) or a null purpose flag gives false.
     */
    val showEnableClientTags = isEnablingClientTags.combineLatest(
        isEnablingPurposeTags,
        ::firstTrueSecondFalse
    )

    private fun firstTrueSecondFalse(first: Boolean?, second: Boolean?): Boolean =
        first == true && second == false

    /**
     * Exposes the purpose flag read-only as a nullable LiveData, without the private mutable
     * setter.
     */
    val purposeTagsEnabling = isEnablingPurposeTags.map(::identity)

    suspend fun isClientTagsEnabled(): Boolean {
        // With no current user this reports the feature as enabled.
        return getCurrentUser()?.isClientTagsEnabled ?: true
    }

    suspend fun isPurposeTagsEnabled(): Boolean {
        return getCurrentUser()?.isPurposeTagsEnabled ?: true
    }

    fun setTagType(type: TagType) {
        tagType.value = type
        // Changing the type also emits a close event, so observers of closeEvents react to each
        // type change.
        closeEvents.value = Unit
    }

    fun saveTag(name: String) {
        // Without a tag type the name is dropped and nothing is published.
        val currentType = tagType.value ?: return
        pendingTags.value = name to currentType
    }

    fun clearPurposeTagsEnabling() {
        isEnablingPurposeTags.value = false
    }

    fun setPurposeTagsEnabling() {
        isEnablingPurposeTags.value = true
    }

    fun setClientTagsEnabling() {
        isEnablingClientTags.value = true
    }

    fun clearClientTagsEnabling() {
        isEnablingClientTags.value = false
    }

    /**
     * The profile is pushed to the remote only after enabling succeeds; if enableClientTags
     * throws, the push is skipped and the handler logs the error.
     */
    fun onEnableClientTagsClick() = viewModelScope.launch(exceptionHandler) {
        enableClientTags()
        syncUserWithRemote()
    }

    fun onEnablePurposeTagsClick() = viewModelScope.launch(exceptionHandler) {
        enablePurposeTags()
        syncUserWithRemote()
    }

    private class TagAddExceptionHandler :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The throwable is wrapped in an Exception to fit the logger's parameter.
            ErrorLogger.logError("CoroutineExceptionHandler", Exception(exception))
        }
    }

    /**
     * Widens the result to A? so map yields a nullable LiveData type.
     */
    private fun <A> identity(a: A): A? = a
}
