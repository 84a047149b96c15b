/*
 * A named subclass records evviTor's EnableHideVeryShortTrips as the generic supertype argument.
 */
package app.di3

import app.stub.TypeToken
import evviTor.EnableHideVeryShortTrips

class EnableHideVeryShortTripsToken : TypeToken<EnableHideVeryShortTrips>()
