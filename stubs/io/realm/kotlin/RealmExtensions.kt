// Stand-in for Realm's Kotlin extensions (io.realm:realm-android-kotlin-extensions), over the
// in-memory Realm of io.realm (see io.realm.RealmModel).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * A query over the stored objects of [T].
 */
inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = where(T::class.java)

/**
 * The results now, and again after each committed write to their Realm, for as long as the
 * flow is collected.
 */
fun <T> RealmResults<T>.asFlow(): Flow<RealmResults<T>> = callbackFlow {
    val listener = RealmChangeListener<RealmResults<T>> { trySend(it) }
    trySend(this@asFlow)
    addChangeListener(listener)
    awaitClose { removeChangeListener(listener) }
}.conflate()

/**
 * The object now, and again after each committed write to its Realm (once deleted it is no
 * longer valid), for as long as the flow is collected.
 */
fun <T : RealmModel> T.asFlow(): Flow<T?> = callbackFlow {
    val listener = RealmChangeListener<T> { trySend(it) }
    trySend(this@asFlow)
    RealmObject.addChangeListener(this@asFlow, listener)
    awaitClose { (this@asFlow as? RealmObject)?.removeChangeListener(listener) }
}.conflate()
