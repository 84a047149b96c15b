package app.di

import app.repository2.RealmTripDetailsRepository
import app.stub.TypeToken

/**
 * Type token for RealmTripDetailsRepository singleton.
 */
internal class RealmTripDetailsRepositoryTypeToken : TypeToken<RealmTripDetailsRepository>()
