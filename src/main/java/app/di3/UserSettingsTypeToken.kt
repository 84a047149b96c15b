package app.di3

import app.domain.location.LocationUseCaseDependencies
import app.stub.o_2

/**
 * Fixes LocationUseCaseDependencies as o_2's type argument; declares nothing else.
 */
class UserSettingsTypeToken : o_2<LocationUseCaseDependencies>()
