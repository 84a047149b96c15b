package app.di3

import app.locationtag.LocationTagRepository
import app.stub.o_2

/**
 * Same type as LocationTagRepositoryTypeRef, kept separate for QuadProvider's lookup.
 */
class QuadProviderLocationTagRepositoryTypeRef : o_2<LocationTagRepository>()
