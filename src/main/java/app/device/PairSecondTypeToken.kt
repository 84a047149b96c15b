package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.TypeToken as TypeReference

/**
 * PairProvider builds its g0_2 key from this superType.
 */
class PairSecondTypeToken : TypeReference<g0_2>()
