package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.stub.o_2

/**
 * Its superclass signature keeps GetTripDetailsUseCase, which erasure would otherwise drop.
 */
class DependencyTokenC5 : o_2<GetTripDetailsUseCase>()
