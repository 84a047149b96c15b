package app.di3

import app.stub.o_2

/**
 * The name is fully qualified because it matches the simple name of the app.locationtag
 * repository.
 */
class UpsertLocationTagProviderTokenSecond : o_2<app.favourites.data.LocationTagRepository>()
