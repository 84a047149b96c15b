package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * A capturing subclass whose superType preserves CoroutineDispatcher past erasure.
 */
class GattPairSecondTypeToken : TypeReference<CoroutineDispatcher>()
