package app.di

import io.realm.Realm
import app.stub.o_2

/**
 * Subclassing keeps the Realm type argument, which a plain instance erases.
 */
class RealmTypeToken2 : o_2<Realm>()
