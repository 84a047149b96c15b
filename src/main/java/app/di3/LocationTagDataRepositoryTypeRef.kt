package app.di3

import app.favourites.data.LocationTagRepository
import app.stub.o_2

/**
 * Names app.favourites.data.LocationTagRepository, the second repository QuadProvider needs.
 */
class LocationTagDataRepositoryTypeRef : o_2<LocationTagRepository>()
