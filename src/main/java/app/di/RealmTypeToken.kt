package app.di

import io.realm.Realm
import app.stub.TypeToken

/**
 * Type token for the realm held by RealmRepository.
 */
internal class RealmTypeToken : TypeToken<Realm>()
