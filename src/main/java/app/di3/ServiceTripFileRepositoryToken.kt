/*
 * Names a TypeToken subclass whose fixed type argument is TripFileRepository.
 */
package app.di3

import app.favourites.data.TripFileRepository
import app.stub.TypeToken

public class ServiceTripFileRepositoryToken : TypeToken<TripFileRepository>()
