package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.stub.TypeToken

/**
 * Fixes GetTripDetailsUseCase as TypeToken's type argument; declares nothing else.
 */
class ThemeTypeToken : TypeToken<GetTripDetailsUseCase>()
