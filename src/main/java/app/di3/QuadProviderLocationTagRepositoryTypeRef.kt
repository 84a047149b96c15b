/*
 * Carries app.locationtag's LocationTagRepository; used only by QuadProvider.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.stub.TypeToken

class QuadProviderLocationTagRepositoryTypeRef : TypeToken<LocationTagRepository>()
