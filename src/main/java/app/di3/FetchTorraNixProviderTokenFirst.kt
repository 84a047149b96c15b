package app.di3

import app.locationtag.LocationTagRepository
import app.stub.o_2

/**
 * This is the first key for FetchTorraNixProvider and binds the app.locationtag repository
 * type.
 */
class FetchTorraNixProviderTokenFirst : o_2<LocationTagRepository>()
