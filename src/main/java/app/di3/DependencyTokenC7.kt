package app.di3

import app.stub.o_2
import evviTor.DisableHideVeryShortTrips

/**
 * Its superclass signature keeps DisableHideVeryShortTrips, which erasure would otherwise drop.
 */
class DependencyTokenC7 : o_2<DisableHideVeryShortTrips>()
