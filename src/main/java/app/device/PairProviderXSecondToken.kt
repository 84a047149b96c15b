package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.o_2

/** Токен типа [g0_2] для Kodein. */
class PairProviderXSecondToken: o_2<g0_2>()
