package app.di

import app.trip2.TripManager
import app.stub.o_2

/**
 * Subclassing keeps the TripManager type argument, which a plain instance erases.
 */
class TripManagerTypeToken : o_2<TripManager>()
