/*
 * Gives a subclass of TypeToken whose type argument is RealmTripRepository.
 */
package app.di

import app.repository2.RealmTripRepository
import app.stub.TypeToken

internal class RealmTripRepositoryTypeToken : TypeToken<RealmTripRepository>()
