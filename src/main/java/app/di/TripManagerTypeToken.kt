package app.di

import app.trip2.TripManager
import app.stub.TypeToken

/**
 * Type token for TripManager.
 * Subclassing keeps the TripManager type argument, which a plain instance erases.
 */
internal class TripManagerTypeToken : TypeToken<TripManager>()
