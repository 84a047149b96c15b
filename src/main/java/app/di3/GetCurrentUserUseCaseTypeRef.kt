/*
 * Carries GetCurrentUserUseCase; PairProvider3 and ServicePairProvider resolve through it.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

class GetCurrentUserUseCaseTypeRef : TypeToken<GetCurrentUserUseCase>()
