/*
 * Carries app.locationtag's LocationTagRepository; PairProvider2 resolves through it.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.stub.TypeToken

class LocationTagRepositoryTypeRef : TypeToken<LocationTagRepository>()
