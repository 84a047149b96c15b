package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.TypeToken as TypeReference

/**
 * GetBlePeripheralsProvider builds its g0_2 key from this superType.
 */
class GetBlePeripheralsSecondTypeToken : TypeReference<g0_2>()
