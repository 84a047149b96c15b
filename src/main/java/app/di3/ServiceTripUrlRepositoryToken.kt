/*
 * Names a TypeToken subclass whose fixed type argument is TripUrlRepository.
 */
package app.di3

import app.favourites.data.TripUrlRepository
import app.stub.TypeToken

public class ServiceTripUrlRepositoryToken : TypeToken<TripUrlRepository>()
