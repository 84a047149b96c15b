package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * PairBProvider builds its CoroutineDispatcher key from this superType.
 */
class PairBSecondTypeToken : TypeReference<CoroutineDispatcher>()
