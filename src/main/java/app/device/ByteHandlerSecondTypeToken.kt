package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import org.kodein.type.TypeReference

/**
 * ByteHandlerProvider builds its g0_2 key from this superType.
 */
class ByteHandlerSecondTypeToken : TypeReference<g0_2>()
