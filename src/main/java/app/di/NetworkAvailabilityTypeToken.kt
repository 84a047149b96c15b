package app.di

import app.network.NetworkAvailability
import app.stub.o_2

/**
 * Subclassing keeps the NetworkAvailability type argument, which a plain instance erases.
 */
class NetworkAvailabilityTypeToken : o_2<NetworkAvailability>()
