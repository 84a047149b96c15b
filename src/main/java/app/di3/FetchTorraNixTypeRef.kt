package app.di3

import app.locationtag2.FetchTorraNix
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to FetchTorraNix; the subclass keeps it past erasure.
 */
class FetchTorraNixTypeRef : TypeToken<FetchTorraNix>()
