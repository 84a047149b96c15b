package app.di

import io.realm.Realm
import app.stub.TypeToken

/**
 * Subclassing keeps the Realm type argument, which a plain instance erases.
 */
class RealmTypeToken2 : TypeToken<Realm>()
