package app.di

import app.trip.TripSplitter
import app.stub.o_2

/**
 * Type token for TripSplitter.
 */
internal class TripSplitterTypeToken : o_2<TripSplitter>()
