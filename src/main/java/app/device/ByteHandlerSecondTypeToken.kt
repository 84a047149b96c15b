package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * ByteHandlerProvider builds its CoroutineDispatcher key from this superType.
 */
class ByteHandlerSecondTypeToken : TypeReference<CoroutineDispatcher>()
