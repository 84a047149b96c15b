package app.di3

import app.locationtag.LocationTagRepository
import app.stub.o_2

/**
 * This is the first key for UpsertLocationTagProvider and binds the app.locationtag repository
 * type.
 */
class UpsertLocationTagProviderTokenFirst : o_2<LocationTagRepository>()
