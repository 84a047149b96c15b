/*
 * Carries app.locationtag's LocationTagRepository; WrapperProvider6 resolves through it.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.stub.TypeToken

class WrapperProvider6LocationTagRepositoryTypeRef : TypeToken<LocationTagRepository>()
