/*
 * Carries app.favourites.data's LocationTagRepository; QuadProvider resolves through it.
 */
package app.di3

import app.favourites.data.LocationTagRepository
import app.stub.TypeToken

class LocationTagDataRepositoryTypeRef : TypeToken<LocationTagRepository>()
