package app.di3

import app.stub.o_2
import evviTor.DisableHideVeryShortTrips

/**
 * The type argument DisableHideVeryShortTrips lives on in this subclass's superclass signature.
 */
class DisableHideVeryShortTripsToken : o_2<DisableHideVeryShortTrips>()
