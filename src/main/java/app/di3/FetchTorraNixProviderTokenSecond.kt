/*
 * The key type for FetchTorraNixProvider's second lookup, the app.favourites.data
 * LocationTagRepository.
 */
package app.di3

import app.stub.TypeToken

class FetchTorraNixProviderTokenSecond : TypeToken<app.favourites.data.LocationTagRepository>()
