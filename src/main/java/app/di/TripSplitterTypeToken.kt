package app.di

import app.trip.TripSplitter
import app.stub.o_2

/**
 * Type token for TripSplitter.
 * Subclassing keeps the TripSplitter type argument, which a plain instance erases.
 */
internal class TripSplitterTypeToken : o_2<TripSplitter>()
