/*
 * Converts named tags from the GENERAL category to another category, on the server and then in the
 * local Realm store. For each name, convertGeneralTags first awaits the gateway's remote
 * conversion and then runs convertGeneralTagLocally. That method re-links the tag's trips inside
 * one Realm transaction and then upserts the tag with its new type. Each name is emitted once both
 * steps succeed. The work runs on the io scheduler and results arrive on the main thread.
 */
package talvotor

import app.favourites.data.TagRepository as TagsGateway
import app.repository2.RealmTagsRepository
import app.tags2.TagRepository
import app.usecase.tags.TagTripAsBusiness
import app.usecase.tags.UpsertTagUseCase
import app.vehicle3.Customer
import app.vehicle3.TagType as PurposeCategory
import app.vehicle3.hasBusinessTag
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.runBlocking

class ConvertTags(
    private val tagsGateway: TagsGateway,
    private val tagTripAsBusiness: TagTripAsBusiness,
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: RealmTagsRepository,
    private val upsertTag: UpsertTagUseCase
) {

    /**
     * This blocks the calling thread, which is the io scheduler when reached from
     * convertGeneralTags.
     */
    private fun convertGeneralTagLocally(tagName: String, to: PurposeCategory) {

        Realm.getDefaultInstance().use { realm ->
            val tagDomain = runBlocking { tagsRepository.findTagByName(tagName) } ?: return
            val tag = realmTagsRepository.findTagById(realm, tagDomain.id) ?: return

            realm.executeTransaction {
                convertTripTags(tag, to, it)
            }

            // The upsert runs after the Realm transaction has committed and outside it.
            runBlocking {
                upsertTag.invoke(tagDomain.copy(type = to.toTagTypeDomain()))
            }
        }
    }

    private fun convertTripTags(tag: Customer, to: PurposeCategory, realm: Realm) {
        // apply returns the same list, so each trip is moved from GENERAL to the target category
        // on both sides of the link before the checks below.
        val trips = tag.getCategoryList(PurposeCategory.GENERAL).apply {
            forEach {
                tag.addToCategory(it, to)
                it.addItem(tag, to)
                it.removeItem(tag, PurposeCategory.GENERAL)
            }
        }

        trips.forEach {
            // Trips that have no business tag yet are tagged as business one at a time, each call
            // blocking.
            if (!it.hasBusinessTag()) {
                runBlocking { tagTripAsBusiness(it.tripId) }
            }
        }

        // This empties the list that getCategoryList returned.
        trips.clear()
    }

    fun convertGeneralTags(to: PurposeCategory, tags: List<String>, userId: String): Observable<String> {
        return Observable.fromIterable(tags)
            .map { it }
            .flatMap { tag ->
                kotlinx.coroutines.rx2.rxCompletable {
                    tagsGateway.convertTagType(userId, PurposeCategory.GENERAL.typeName, tag, to.toTagTypeDomain())
                }
                    .andThen(buildConvertCompletable(to, tag))
                    .andThen(Observable.just(tag))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun buildConvertCompletable(to: PurposeCategory, tagName: String): Completable {
        // fromAction defers the local work until subscription, which happens only after the remote
        // conversion completes.
        return Completable.fromAction { convertGeneralTagLocally(tagName, to) }
    }
}
