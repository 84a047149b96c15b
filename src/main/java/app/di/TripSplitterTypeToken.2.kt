package app.di

import app.trip.TripSplitter
import app.stub.o_2

/**
 * Subclassing keeps the TripSplitter type argument, which a plain instance erases.
 */
class TripSplitterTypeToken : o_2<TripSplitter>()
