package app.di

import io.realm.Realm as o0_2
import app.stub.o_2

/**
 * Type token for the realm held by RealmRepository.
 */
internal class RealmTypeToken : o_2<o0_2>()
