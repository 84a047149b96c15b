/*
 * Subclass capturing TripChartDataUseCase as its generic superclass type argument.
 */
package app.di3

import app.domain.tripdetails.TripChartDataUseCase
import app.stub.TypeToken

internal class TypeTokenB : TypeToken<TripChartDataUseCase>()
