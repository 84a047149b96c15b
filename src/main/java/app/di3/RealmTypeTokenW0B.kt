/*
 * Type token for TripRepository, used by the untagged lookup in RealmProviderW0.
 */
package app.di3

import app.repository.TripRepository
import app.stub.TypeToken

internal class RealmTypeTokenW0B : TypeToken<TripRepository>()
