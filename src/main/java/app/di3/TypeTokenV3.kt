/*
 * Subclass capturing ObserveRecentUserLocations as its generic superclass type argument.
 */
package app.di3

import app.domain.location.ObserveRecentUserLocations
import app.stub.TypeToken

internal class TypeTokenV3 : TypeToken<ObserveRecentUserLocations>()
