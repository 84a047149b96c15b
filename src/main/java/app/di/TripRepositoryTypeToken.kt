package app.di

import app.repository.TripRepository
import app.stub.o_2

/**
 * Subclassing keeps the TripRepository type argument, which a plain instance erases.
 */
class TripRepositoryTypeToken : o_2<TripRepository>()
