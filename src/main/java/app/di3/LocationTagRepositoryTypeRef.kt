package app.di3

import app.locationtag.LocationTagRepository
import app.stub.o_2

/**
 * Names app.locationtag's LocationTagRepository, not app.favourites.data's; PairProvider2 resolves
 * it.
 */
class LocationTagRepositoryTypeRef : o_2<LocationTagRepository>()
