package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.stub.o_2

/**
 * Being a subclass keeps OdometerLogFetch in its generic superclass signature.
 */
internal class TypeTokenV9 : o_2<OdometerLogFetch>()
