package app.di

import app.datastore2.RealmRepository
import app.stub.TypeToken

/**
 * Type token for RealmRepository.
 * Subclassing keeps the RealmRepository type argument, which a plain instance erases.
 */
internal class RealmRepositoryTypeToken : TypeToken<RealmRepository>()
