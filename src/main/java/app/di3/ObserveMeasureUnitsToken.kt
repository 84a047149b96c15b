/*
 * Names a TypeToken subclass whose fixed type argument is ObserveMeasureUnits.
 */
package app.di3

import app.measureunits.ObserveMeasureUnits
import app.stub.TypeToken

public class ObserveMeasureUnitsToken : TypeToken<ObserveMeasureUnits>()
