package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken

/** Токен типа [CoroutineDispatcher] для Kodein. */
class PairProviderUSecondToken: TypeToken<CoroutineDispatcher>()
