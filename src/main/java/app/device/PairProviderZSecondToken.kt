package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.o_2

/** Токен типа [CoroutineDispatcher] для Kodein. */
class PairProviderZSecondToken: o_2<CoroutineDispatcher>()
