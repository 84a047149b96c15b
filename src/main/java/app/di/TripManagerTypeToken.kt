package app.di

import app.trip2.TripManager
import app.stub.o_2

/**
 * Type token for TripManager.
 */
internal class TripManagerTypeToken : o_2<TripManager>()
