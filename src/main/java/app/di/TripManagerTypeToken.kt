package app.di

import app.trip2.TripManager
import app.stub.o_2

/**
 * Type token for TripManager.
 * Subclassing keeps the TripManager type argument, which a plain instance erases.
 */
internal class TripManagerTypeToken : o_2<TripManager>()
