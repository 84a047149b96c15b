/*
 * Subclass capturing ObserveMeasureUnits as its generic superclass type argument.
 */
package app.di3

import app.measureunits.ObserveMeasureUnits
import app.stub.TypeToken

internal class TypeToken8 : TypeToken<ObserveMeasureUnits>()
