package app.di

import io.realm.Realm as o0_2
import app.stub.o_2

/**
 * Subclassing keeps the o0_2 type argument, which a plain instance erases.
 */
class RealmTypeToken2 : o_2<o0_2>()
