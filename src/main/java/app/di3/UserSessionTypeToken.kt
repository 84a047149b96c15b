package app.di3

import favourites.LocationTagRepository
import app.stub.o_2

/**
 * The type argument is favourites.LocationTagRepository, per this file's import.
 */
class UserSessionTypeToken: o_2<LocationTagRepository>()
