/*
 * Names a TypeToken subclass whose fixed type argument is TripMapsRepository.
 */
package app.di3

import app.stub.TypeToken
import app.trip4.TripMapsRepository

public class ServiceTripMapsRepositoryToken : TypeToken<TripMapsRepository>()
