/*
 * Subclass capturing LocationLookup as its generic superclass type argument.
 */
package app.di3

import app.domain.location.LocationLookup
import app.stub.TypeToken

internal class TypeToken3 : TypeToken<LocationLookup>()
