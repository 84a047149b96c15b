package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.TypeToken as TypeReference

/**
 * ByteSourceProvider builds its g0_2 key from this superType.
 */
class ByteSourceSecondTypeToken : TypeReference<g0_2>()
