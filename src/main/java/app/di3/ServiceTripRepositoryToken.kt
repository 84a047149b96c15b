/*
 * Names a TypeToken subclass whose fixed type argument is TripRepository.
 */
package app.di3

import app.repository.TripRepository
import app.stub.TypeToken

public class ServiceTripRepositoryToken : TypeToken<TripRepository>()
