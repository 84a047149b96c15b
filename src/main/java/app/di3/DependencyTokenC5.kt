/*
 * Its generic superclass records GetTripDetailsUseCase as a lookup type.
 */
package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.stub.TypeToken

class DependencyTokenC5 : TypeToken<GetTripDetailsUseCase>()
