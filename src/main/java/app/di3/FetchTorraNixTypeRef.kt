package app.di3

import app.locationtag2.FetchTorraNix
import app.stub.o_2

/**
 * Fixes o_2's type argument to FetchTorraNix; the subclass keeps it past erasure.
 */
class FetchTorraNixTypeRef : o_2<FetchTorraNix>()
