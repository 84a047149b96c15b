package app.di

import app.trip.TripSplitter
import app.stub.TypeToken

/**
 * Type token for TripSplitter.
 * Subclassing keeps the TripSplitter type argument, which a plain instance erases.
 */
internal class TripSplitterTypeToken : TypeToken<TripSplitter>()
