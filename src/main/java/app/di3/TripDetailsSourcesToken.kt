/*
 * Names a TypeToken subclass whose fixed type argument is TripDetailsSources.
 */
package app.di3

import app.domain.tripdetails.TripDetailsSources
import app.stub.TypeToken

public class TripDetailsSourcesToken : TypeToken<TripDetailsSources>()
