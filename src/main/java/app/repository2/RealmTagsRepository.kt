/*
 * Links and unlinks tags and trips stored in Realm, and upserts tags from domain objects. Tags are
 * found by a lower-cased name held in code, or by an id held in label. Each link is kept on both
 * the tag's category list and the trip's item list. Changes made through addTagToTrip and
 * removeTagFromTrip also launch a reminder sync on GlobalScope without waiting for it.
 */
package app.repository2

import app.repository.ReminderRepository
import app.repository2.RealmTripRepository as TripsRepository
import app.tags.TagDomain
import app.tags2.TagRepository
import app.vehicle3.Customer as Tag
import app.vehicle3.Vehicle as Trip
import app.vehicle3.TagType
import io.realm.Realm
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealmTagsRepository(
    private val tripsRepository: TripsRepository,
    private val appLifeInfoRepository: ReminderRepository
) : TagRepository {

    /**
     * Joins the caller's transaction if one is open, otherwise opens and commits its own. A tag
     * that does not exist yet is not created, and null is returned for it or for a blank name.
     */
    fun addTagToTrip(realm: Realm, name: String?, type: TagType, tripId: String): Tag? {
        // Tag names are normalized to lower case so variations of the same word don't create duplicate tags.
        val tagValue = name.normalizeTagName() ?: return null

        val isInTransaction = realm.isInTransaction()
        if (!isInTransaction) {
            realm.beginTransaction()
        }

        val tag = findManagedTagByName(realm, tagValue)

        if (tag != null) {
            linkTripById(realm, tag, type, tripId)
        }

        if (!isInTransaction) {
            realm.commitTransaction()
        }

        tag?.let {
            GlobalScope.launch {
                appLifeInfoRepository.syncReminders()
            }
        }

        return tag
    }

    /**
     * Does the same lookup and linking as addTagToTrip, but always opens its own transaction, so
     * it must be called outside one, and it launches no sync.
     */
    fun addTagToTripBlocking(realm: Realm, name: String?, type: TagType, tripId: String) {
        // Tag names are normalized to lower case so variations of the same word don't create duplicate tags.
        val tagValue = name.normalizeTagName() ?: return

        realm.beginTransaction()

        val tag = findManagedTagByName(realm, tagValue)

        if (tag != null) {
            linkTripById(realm, tag, type, tripId)
        }

        realm.commitTransaction()
    }

    /**
     * An unknown trip id returns null with no change. The sync launched here runs even if the
     * detach that follows finds no tag.
     */
    fun removeTagFromTrip(realm: Realm, name: String?, type: TagType, userId: String, tripId: String): Tag? {
        val trip = tripsRepository.findTripById(realm, tripId) ?: return null

        GlobalScope.launch {
            appLifeInfoRepository.syncReminders()
        }

        return detachTagFromTrip(realm, name, type, userId, trip)
    }

    private fun detachTagFromTrip(realm: Realm, name: String?, type: TagType, userId: String, trip: Trip): Tag? {
        // Tag names are normalized to lower case so variations of the same word don't create duplicate tags.
        val tagValue = name.normalizeTagName() ?: return null

        // The lookup runs before the transaction opens, so an unknown name returns null without a
        // write. It must run outside any open transaction.
        val tag = findManagedTagByName(realm, tagValue) ?: return null

        realm.beginTransaction()
        unlink(tag, type, trip)
        realm.commitTransaction()

        GlobalScope.launch {
            appLifeInfoRepository.syncReminders()
        }

        return tag
    }

    private fun upsertTagInRealm(realm: Realm, tagDomain: TagDomain) {
        realm.executeTransaction { transactionRealm ->
            upsertTagInTransaction(realm, tagDomain, transactionRealm)
        }
    }

    /**
     * Matches by the exact domain name, without lower-casing. A match only has its label
     * overwritten with the id; otherwise a new tag gets both.
     */
    private fun upsertTagInTransaction(originalRealm: Realm, tagDomain: TagDomain, transactionRealm: Realm) {
        val managedTag = findManagedTagByName(originalRealm, tagDomain.name)
        if (managedTag == null) {
            originalRealm.createObject(Tag::class.java).apply {
                label = tagDomain.id
                code = tagDomain.name
            }
        } else {
            managedTag.label = tagDomain.id
        }
    }

    fun getOrCreateBusinessTag(realm: Realm, trip: Trip, userId: String): Tag? {
        return detachTagFromTrip(realm, "business", TagType.GENERAL, userId, trip)
    }

    override suspend fun findTag(tagId: String): TagDomain? {
        return TODO("Use SQL Delight database for accessing tags!")
    }

    override suspend fun removeTag(tagId: String) {
        // An unknown id does nothing; otherwise the tag is detached from every trip and deleted,
        // and use closes the Realm instance.
        Realm.getDefaultInstance().use {
            findTagById(it, tagId)?.let { tag ->
                it.executeTransaction {
                    clearTagLinks(tag, it)
                }
            }
        }
    }

    fun findTagById(realm: Realm, tagId: String): Tag? {
        return realm.where(Tag::class.java).equalTo("label", tagId).findFirst()
    }

    private fun findManagedTagByName(realm: Realm, name: String): Tag? {
        return realm.where(Tag::class.java).equalTo("code", name).findFirst()
    }

    /**
     * For example, "Business Trip" becomes "business trip"; spaces are not trimmed.
     */
    private fun String?.normalizeTagName(): String? {
        if (this == null || isBlank()) {
            return null
        }
        return lowercase(Locale.getDefault())
    }

    private fun linkTripById(realm: Realm, tag: Tag, type: TagType, tripId: String) {
        val trip = tripsRepository.findTripById(realm, tripId) ?: return
        link(tag, type, trip)
    }

    /**
     * Adds a further sync, so one removal through removeTagFromTrip can launch three.
     */
    private fun unlink(tag: Tag, type: TagType, trip: Trip) {
        tag.removeFromCategory(trip, type)
        trip.removeItem(tag, type)
        GlobalScope.launch {
            appLifeInfoRepository.syncReminders()
        }
    }

    /**
     * Both sides change together so the tag's and the trip's lists agree.
     */
    private fun link(tag: Tag, type: TagType, trip: Trip) {
        tag.addToCategory(trip, type)
        trip.addItem(tag, type)
    }

    /**
     * For each TagType, the tag is removed from every linked trip before its list is cleared and
     * the tag deleted. This needs the enclosing transaction.
     */
    private fun clearTagLinks(tag: Tag, realm: Realm) {
        TagType.values().forEach {
            val trips = tag.getCategoryList(it)
            for (trip in trips) {
                trip.removeItem(tag, it)
            }
            tag.getCategoryList(it).clear()
        }
        tag.deleteFromRealm()
    }

    override fun observeTags(userId: String): Flow<List<TagDomain>> = TODO("Use SQL Delight database for accessing tags!")

    /**
     * Runs on the IO dispatcher with one transaction per tag. Tags missing from the array stay in
     * Realm.
     */
    override suspend fun replaceTags(userId: String, tags: Array<TagDomain>) = withContext(Dispatchers.IO) {
        Realm.getDefaultInstance().use {
            for (tag in tags) {
                upsertTagInRealm(it, tag)
            }
        }
    }

    override suspend fun findTagByName(gatName: String): TagDomain? = TODO("Use SQL Delight database for accessing tags!")
}
