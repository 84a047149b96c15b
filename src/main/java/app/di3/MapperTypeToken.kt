/*
 * Carries ObserveRecentUserLocations as TypeToken's type argument, not a mapper type.
 */
package app.di3

import app.stub.TypeToken
import app.domain.location.ObserveRecentUserLocations

class MapperTypeToken: TypeToken<ObserveRecentUserLocations>()
