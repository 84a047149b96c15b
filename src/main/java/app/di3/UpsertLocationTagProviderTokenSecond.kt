/*
 * The app.favourites.data LocationTagRepository key for UpsertLocationTagProvider's second lookup.
 */
package app.di3

import app.stub.TypeToken

class UpsertLocationTagProviderTokenSecond : TypeToken<app.favourites.data.LocationTagRepository>()
