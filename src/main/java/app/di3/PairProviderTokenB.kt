/*
 * Records GetCurrentUserUseCase and is read by both PairProvider and PairProviderN.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

class PairProviderTokenB : TypeToken<GetCurrentUserUseCase>()
