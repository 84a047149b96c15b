package app.di3

import app.measureunits.ObserveMeasureUnits
import app.stub.o_2

/**
 * Being a subclass keeps ObserveMeasureUnits in its generic superclass signature.
 */
internal class TypeToken8 : o_2<ObserveMeasureUnits>()
