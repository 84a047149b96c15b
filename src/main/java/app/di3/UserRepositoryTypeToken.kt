package app.di3

import app.stub.o_2
import app.locationtag.LocationTagRepository

/**
 * The type argument is locationtag.LocationTagRepository, per this file's import.
 */
class UserRepositoryTypeToken: o_2<LocationTagRepository>()
