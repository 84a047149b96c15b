/*
 * Carries app.locationtag.LocationTagRepository, not a user repository, for UserStateProvider.
 */
package app.di3

import app.stub.TypeToken
import app.locationtag.LocationTagRepository

class UserRepositoryTypeToken: TypeToken<LocationTagRepository>()
