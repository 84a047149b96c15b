/*
 * Keeps evviTor's DisableHideVeryShortTrips as the TypeToken argument through a named subclass.
 */
package app.di3

import app.stub.TypeToken
import evviTor.DisableHideVeryShortTrips

class DisableHideVeryShortTripsToken : TypeToken<DisableHideVeryShortTrips>()
