package app.datastore2

import app.tags.TagType
import io.realm.Realm

/**
 * Queues the tag of this key (such as "business") to be added to the trip again on the backend,
 * for the user: the keyed tag-add operation of [RealmRepository.queueKeyedTagAddOperation],
 * written in [realm].
 */
fun RealmRepository.addTripTag(userId: String, realm: Realm, key: String, tripId: String, tagType: TagType) {
    queueKeyedTagAddOperation(key, realm, key, tripId, tagType)
}
