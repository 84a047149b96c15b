package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * ByteSourceProvider builds its CoroutineDispatcher key from this superType.
 */
class ByteSourceSecondTypeToken : TypeReference<CoroutineDispatcher>()
