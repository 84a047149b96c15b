package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * GetBlePeripheralsProvider builds its CoroutineDispatcher key from this superType.
 */
class GetBlePeripheralsSecondTypeToken : TypeReference<CoroutineDispatcher>()
