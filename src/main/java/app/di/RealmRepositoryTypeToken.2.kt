package app.di

import app.datastore2.RealmRepository
import app.stub.o_2

/**
 * Subclassing keeps the RealmRepository type argument, which a plain instance erases.
 */
class RealmRepositoryTypeToken : o_2<RealmRepository>()
