/*
 * Its generic superclass records TripChartDataUseCase as a lookup type.
 */
package app.di3

import app.domain.tripdetails.TripChartDataUseCase
import app.stub.TypeToken

class DependencyTokenD5 : TypeToken<TripChartDataUseCase>()
