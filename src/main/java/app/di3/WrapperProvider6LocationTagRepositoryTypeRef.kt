package app.di3

import app.locationtag.LocationTagRepository
import app.stub.o_2

/**
 * Names app.locationtag's LocationTagRepository, resolved only by WrapperProvider6.
 */
class WrapperProvider6LocationTagRepositoryTypeRef : o_2<LocationTagRepository>()
