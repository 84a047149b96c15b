package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import org.kodein.type.TypeReference

/**
 * ByteBufferProvider builds its g0_2 key from this superType.
 */
class ByteBufferSecondTypeToken : TypeReference<g0_2>()
