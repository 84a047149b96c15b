package app.di3

import app.domain.tripdetails.TripChartDataUseCase
import app.stub.o_2

/**
 * Being a subclass keeps TripChartDataUseCase in its generic superclass signature.
 */
internal class TypeTokenB : o_2<TripChartDataUseCase>()
