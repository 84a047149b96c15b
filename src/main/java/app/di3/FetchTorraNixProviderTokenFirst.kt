package app.di3

import app.locationtag.LocationTagRepository
import app.stub.TypeToken

/**
 * This is the first key for FetchTorraNixProvider and binds the app.locationtag repository
 * type.
 */
class FetchTorraNixProviderTokenFirst : TypeToken<LocationTagRepository>()
