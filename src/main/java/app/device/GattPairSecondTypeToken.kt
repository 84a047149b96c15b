package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.TypeToken as TypeReference

/**
 * A capturing subclass whose superType preserves g0_2 past erasure.
 */
class GattPairSecondTypeToken : TypeReference<g0_2>()
