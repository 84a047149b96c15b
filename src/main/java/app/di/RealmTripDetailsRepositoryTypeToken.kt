package app.di

import app.repository2.RealmTripDetailsRepository
import app.stub.o_2

/**
 * Type token for RealmTripDetailsRepository singleton.
 */
internal class RealmTripDetailsRepositoryTypeToken : o_2<RealmTripDetailsRepository>()
