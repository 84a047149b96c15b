package app.di3

import app.repository.TripRepository
import app.stub.o_2

/**
 * Same type argument as RealmTypeTokenW0B. RealmProviderW0 pairs this one with the "Realm" tag.
 */
internal class RealmTypeTokenW0A : o_2<TripRepository>()
