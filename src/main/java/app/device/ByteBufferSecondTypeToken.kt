package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * ByteBufferProvider builds its CoroutineDispatcher key from this superType.
 */
class ByteBufferSecondTypeToken : TypeReference<CoroutineDispatcher>()
