package app.di3

import app.stub.o_2

/**
 * The name is fully qualified because the app.locationtag repository shares the same simple name.
 */
class FetchTorraNixProviderTokenSecond : o_2<app.favourites.data.LocationTagRepository>()
