package app.di3

import app.domain.tripdetails.TripChartDataUseCase
import app.stub.o_2

/**
 * Its superclass signature keeps TripChartDataUseCase, which erasure would otherwise drop.
 */
class DependencyTokenD5 : o_2<TripChartDataUseCase>()
