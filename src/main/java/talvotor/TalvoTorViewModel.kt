/*
 * Backs a tag-conversion screen. It exposes the user's General tags, except one named "business",
 * and converts a chosen list of tag names to a business tag type derived from the user's settings.
 * The caller sets convertedTags, and may change businessType, before calling convertTags. Results
 * arrive through generalTags and one-shot events. The domain checks read the resolved user's flags
 * and treat a missing user as enabled.
 */
package talvotor

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.vehicle3.TagType as BusinessType
import app.di.SingleLiveEvent
import kotlinx.coroutines.flow.map
import logging.Logger2
import org.kodein.di.instance
import app.tags.TagDomain
import app.tags.TagType
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import app.usecase.tags.ObserveTags
import app.viewmodel.LiveDataViewModel

class TalvoTorViewModel(application: Application) : LiveDataViewModel(application) {

	private val getCurrentUserDomainLegacy by instance<GetCurrentUserDomainLegacy>()
	private val convertTagsUseCase by instance<ConvertTags>()
	private val observeTags by instance<ObserveTags>()

	val startEvent = SingleLiveEvent<Void>()
	val convertedEvent = SingleLiveEvent<Void>()
	val cancelEvent = SingleLiveEvent<Void>()
	val dismissEvent = SingleLiveEvent<Void>()
	val completeEvent = SingleLiveEvent<Void>()
	val errorEvent = SingleLiveEvent<Void>()
	/**
	 * Keeps only General tags whose name is not exactly "business"; the comparison is
	 * case-sensitive.
	 */
	val tags: LiveData<List<TagDomain>> = observeTags().map { it.filter { it.type == TagType.General }.filter { it.name != "business"} }.asLiveData()
	val convertedTags = MutableLiveData<List<String>>()

	val generalTags by lazy {
		MutableLiveData<List<String>>().apply {
			value = ArrayList()
		}
	}

	val businessType by lazy {
		MutableLiveData<BusinessType>().apply {
			// Only an explicit false selects BUSINESS_CLIENT; a true flag or no resolved user
			// gives BUSINESS_PURPOSE.
			value = when(getCurrentUserDomainLegacy.resolveUser()?.isPurposeTagsEnabled) {
				false -> BusinessType.BUSINESS_CLIENT
				else -> BusinessType.BUSINESS_PURPOSE
			}
		}
	}

	val loading by lazy {
		MutableLiveData<Boolean>().apply {
			value = false
		}
	}

	@SuppressLint("CheckResult")
	fun convertTags() {
		// Returns without any event or loading change when the user, its id, the type or the input
		// list is missing.
		val user = getCurrentUserDomainLegacy.resolveUser() ?: return
		val userId = user.id ?: return
		val type = businessType.value ?: return
		val tags = convertedTags.value ?: return
		loading.value = true
		generalTags.value = ArrayList<String>()
		// doFinally runs after either success or error, clearing loading and firing completeEvent.
		convertTagsUseCase.convertGeneralTags(type, tags, userId).doFinally {
			loading.value = false
			completeEvent.call()
		}.subscribe({
			Logger2.info("TalvoTorViewModel.convertTags: tag %s converted to type %s", it, type.name)
			// A new list is built and assigned for each emitted name, so observers see every step;
			// for example, after "a" then "b" they get [a] and then [a, b].
			val newTags = generalTags.value?.toMutableList() ?: ArrayList<String>()
			newTags.add(it)
			generalTags.value = newTags
			convertedEvent.call()
		}, {
			Logger2.logError(it)
			errorEvent.call()
		})
	}

	fun isPurposeDomain(): Boolean {
		val user = getCurrentUserDomainLegacy.resolveUser()
		return when(user?.isPurposeTagsEnabled) {
			false -> false
			else -> true
		}
	}

	fun isGeneralDomain(): Boolean {
		val user = getCurrentUserDomainLegacy.resolveUser()
		// True when there is no user, or when both purpose and client tags are off.
		return when(user?.let { !it.isPurposeTagsEnabled && !it.isClientTagsEnabled }) {
			false -> false
			else -> true
		}
	}

	/** Whether the user has client tags on; a missing user counts as on, as for purpose tags. */
	fun isClientDomain(): Boolean = getCurrentUserDomainLegacy.resolveUser()?.isClientTagsEnabled != false

	/** Whether there is a signed-in user whose tags [convertTags] can change. */
	fun canConvert(): Boolean = getCurrentUserDomainLegacy.resolveUser() != null
}
