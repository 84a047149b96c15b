package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * This is the third key for InsertTripDetailProvider and fixes GetCurrentUserUseCase as the
 * argument.
 */
class InsertTripDetailProviderTokenThird : o_2<GetCurrentUserUseCase>()
