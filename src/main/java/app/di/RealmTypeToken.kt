package app.di

import io.realm.Realm
import app.stub.o_2

/**
 * Type token for the realm held by RealmRepository.
 */
internal class RealmTypeToken : o_2<Realm>()
