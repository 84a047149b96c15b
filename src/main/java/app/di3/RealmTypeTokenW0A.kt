/*
 * Type token for TripRepository, used by the "Realm"-tagged lookup in RealmProviderW0.
 */
package app.di3

import app.repository.TripRepository
import app.stub.TypeToken

internal class RealmTypeTokenW0A : TypeToken<TripRepository>()
