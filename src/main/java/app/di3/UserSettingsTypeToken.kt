package app.di3

import app.domain.location.LocationUseCaseDependencies
import app.stub.TypeToken

/**
 * Fixes LocationUseCaseDependencies as TypeToken's type argument; declares nothing else.
 */
class UserSettingsTypeToken : TypeToken<LocationUseCaseDependencies>()
