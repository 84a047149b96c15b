package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * PairProvider builds its CoroutineDispatcher key from this superType.
 */
class PairSecondTypeToken : TypeReference<CoroutineDispatcher>()
