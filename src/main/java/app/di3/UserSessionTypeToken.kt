/*
 * Carries favourites.LocationTagRepository, distinct from the app.locationtag one, for
 * UserStateProvider.
 */
package app.di3

import favourites.LocationTagRepository
import app.stub.TypeToken

class UserSessionTypeToken: TypeToken<LocationTagRepository>()
