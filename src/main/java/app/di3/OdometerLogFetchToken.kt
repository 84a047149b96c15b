package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.stub.o_2

/**
 * The type argument OdometerLogFetch is kept in this subclass's generic superclass signature.
 */
class OdometerLogFetchToken : o_2<OdometerLogFetch>()
