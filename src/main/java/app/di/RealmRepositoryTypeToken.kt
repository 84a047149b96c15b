package app.di

import app.datastore2.RealmRepository
import app.stub.o_2

/**
 * Type token for RealmRepository.
 * Subclassing keeps the RealmRepository type argument, which a plain instance erases.
 */
internal class RealmRepositoryTypeToken : o_2<RealmRepository>()
