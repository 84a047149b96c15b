/*
 * Names a TypeToken subclass whose fixed type argument is TripDetailsRepository.
 */
package app.di3

import app.favourites.data.TripDetailsRepository
import app.stub.TypeToken

public class ServiceTripDetailsRepositoryToken : TypeToken<TripDetailsRepository>()
