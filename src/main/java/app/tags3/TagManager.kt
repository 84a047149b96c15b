/*
 * Manages the tags of one type on one trip and reports every change to a TagChangeListener.
 * setTrip loads the trip and must run before any other public call, since they all read the
 * lateinit trip. Marking and removing a tag write to the repository, then queue a data store sync
 * on the io scheduler from within an Rx chain. Each add or remove chain clears the previous one of
 * its kind. Listing and creating tags block the calling thread on coroutine use cases. Each
 * refresh rebuilds the name list first and then applies the trip's selected tags.
 */
package app.tags3

import app.tags.TagType
import app.vehicle3.toPurpose
import app.vehicle3.Customer as Tag
import app.vehicle3.Vehicle as Trip
import app.usecase.tags.CreateTag
import app.usecase.tags.DeleteTag
import app.usecase.tags.ObserveTags
import app.datastore2.RealmRepository as DataStore
import app.repository2.RealmTagsRepository
import app.repository2.RealmTripRepository as RealmTripsRepository
import app.di.AppModule
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import co.miteno.miteno.MiteNoApplication
import analytics.Analytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.kodein.di.LazyDI
import org.kodein.di.instance
import java.util.TreeMap

class TagManager(
    private val view: TagChangeListener,
    private val tagType: TagType
) {

    /**
     * Repository-side form of tagType, passed to every repository and data store call so that only
     * tags of this type are touched.
     */
    private val tagRealmType = tagType.toPurpose()
    private val di = LazyDI { AppModule.dependencies }
    private var addDisposables = CompositeDisposable()
    private var removeDisposables = CompositeDisposable()
    /**
     * Set only by setTrip when the trip lookup succeeds; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trip: Trip
    private val tagNames = ArrayList<String>()
    /**
     * Name-to-checked map kept in key order; unlike tagNames it also holds the "business" tag.
     */
    private val tagSelection = TreeMap<String, Boolean>()

    private val dataStore by di.instance<DataStore>()
    private val realmTagsRepository by di.instance<RealmTagsRepository>()
    private val tripsRepository by di.instance<RealmTripsRepository>()
    private val getCurrentUserDomainLegacy by di.instance<GetCurrentUserDomainLegacy>()
    private val observeTags by di.instance<ObserveTags>()
    private val deleteTagUseCase by di.instance<DeleteTag>()
    private val createTagUseCase by di.instance<CreateTag>()

    fun onTagMarked(tagName: String) {
        // Disposes any add chain still pending, so only the latest mark stays subscribed.
        addDisposables.clear()
        addDisposables = CompositeDisposable()

        // Single.just evaluates addTagToTrip right away on the calling thread, before
        // subscription; only the view callback, analytics and queueing run in the chain.
        val disposable = Single.just(
            realmTagsRepository.addTagToTrip(dataStore.realm, tagName, tagRealmType, trip.tripId)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { tag ->
                view.onTagClicked(tagName)

                val analyticsEventName = when (tagType) {
                    TagType.General -> "tags_screen_tag_trip_with_general_tag_b"
                    TagType.BusinessClient -> "tags_screen_tag_trip_with_client_tag_b"
                    TagType.BusinessPurpose -> "tags_screen_tag_trip_with_purpose_tag_b"
                }
                Analytics.logEvent(analyticsEventName)

                // The sync request is subscribed on the io scheduler, while the view callback
                // above runs on the main thread.
                dataStore.enqueueFilterTagAdd(tag, trip.tripId, tagRealmType)
                    .subscribeOn(Schedulers.io())
            }
            .subscribe()

        addDisposables.add(disposable)
    }

    fun addTag(newTagName: String) {
        // The tag is stored and marked under its lowercase name, so "Work" and "work" become the
        // same tag.
        val newTagNameLowerCase = newTagName.lowercase()
        MiteNoApplication.getInstance().logActionEvent("tagging", "Add a tag", newTagNameLowerCase)
        createTag(newTagNameLowerCase)
        onTagMarked(newTagNameLowerCase)
        refreshTagView()
    }

    fun removeTag(tagName: String) {
        removeTagFromTrip(tagName)
        view.onTagRemoved(tagName)
    }

    fun refreshTagView() {
        setupTagList()
        view.onTagsChanged(tagNames)

        loadSelectedTags()
        view.onCheckedStatesChanged(tagSelection)
    }

    /**
     * An unknown tripId returns before any view callback and keeps the previous trip, if there was
     * one.
     */
    fun setTrip(tripId: String) {
        val selectedTrip = tripsRepository.findTripById(dataStore.realm, tripId) ?: return
        trip = selectedTrip

        view.onReset()

        setupTagList()
        view.onTagsChanged(tagNames)

        loadSelectedTags()
        view.onCheckedStatesChanged(tagSelection)
    }

    fun replaceTag(tagName: String) {
        // The delete is queued for sync before the tag is removed from the trip and deleted
        // locally.
        dataStore.queueTagDelete(tagName, tagRealmType)
        removeTagFromTrip(tagName)

        deleteTag(tagName)

        refreshTagView()
    }

    private fun removeTagFromTrip(tagName: String) {
        removeDisposables.clear()
        removeDisposables = CompositeDisposable()

        // fromCallable defers removeTagRequest until subscription, so any exception it throws goes
        // to the Single's error path rather than out of this method.
        val disposable = Single.fromCallable {
            removeTagRequest(tagName)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { tag ->
                dataStore.enqueueFilterTagRemove(tag, trip.tripId, tagRealmType)
                    .subscribeOn(Schedulers.io())
            }
            .subscribe()

        removeDisposables.add(disposable)
    }

    private fun removeTagRequest(tagName: String): Tag {
        MiteNoApplication.getInstance().logActionEvent("tagging", "Remove a tag", tagName)
        // Throws when there is no current user, when the user has no id, or when the repository
        // returns null because the tag is not on the trip.
        val user = getCurrentUserDomainLegacy.resolveUser() ?: throw IllegalStateException(
            Exception("User is null!").toString()
        )

        val uid = user.id ?: throw IllegalStateException(
            Exception("User is null!").toString()
        )

        return realmTagsRepository.removeTagFromTrip(
            dataStore.realm,
            tagName,
            tagRealmType,
            uid,
            trip.tripId
        ) ?: throw IllegalStateException("Tag $tagName is not on the trip")
    }

    private fun setupTagList() {
        tagNames.clear()
        // Blocks the calling thread until the first emission of observeTags; a null emission
        // counts as no tags.
        runBlocking {
            val allTags = observeTags().first() ?: emptyList()
            val filteredTags = allTags.filter {
                it.type == tagType
            }.sortedBy { it.name }
            filteredTags.forEach {
                // "business" stays out of the shown list, but its entry is still reset to
                // unchecked below.
                if (it.name != "business") {
                    tagNames.add(it.name)
                }
                tagSelection[it.name] = false
            }
        }
    }

    private fun loadSelectedTags() {
        // Must run after setupTagList, which resets entries to false; trip items whose code
        // matches a tag name are then set to true.
        trip.getItemsByCategory(tagRealmType)?.forEach { item ->
            tagSelection[item.code] = true
        }
    }

    private fun createTag(name: String) {
        runBlocking {
            // Blocks until the tag exists, so the following onTagMarked can attach it to the trip.
            createTagUseCase(CreateTag.Param(name, tagType))
        }
    }

    private fun deleteTag(tagName: String) {
        runBlocking {
            val allTags = observeTags().first() ?: emptyList()
            // Only the first tag with this name and this manager's type is deleted; if none
            // matches, nothing is deleted.
            allTags.find { it.name == tagName && it.type == tagType }?.let { deleteTagUseCase(it.id) }
        }
    }
}
