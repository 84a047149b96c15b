package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.stub.o_2

/**
 * Fixes GetTripDetailsUseCase as o_2's type argument; declares nothing else.
 */
class ThemeTypeToken : o_2<GetTripDetailsUseCase>()
