/*
 * Captures NetworkAvailability itself, unlike the Context token NetworkAvailabilityFactory reads.
 */
package app.di

import app.network.NetworkAvailability
import app.stub.TypeToken

class NetworkAvailabilityTypeToken : TypeToken<NetworkAvailability>()
