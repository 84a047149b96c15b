/*
 * The GetCurrentUserUseCase key for InsertTripDetailProvider's third and last lookup.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

class InsertTripDetailProviderTokenThird : TypeToken<GetCurrentUserUseCase>()
