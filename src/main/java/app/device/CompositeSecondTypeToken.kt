package app.device

import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.TypeToken as TypeReference

/**
 * CompositeProvider builds its g0_2 key from this superType.
 */
class CompositeSecondTypeToken : TypeReference<g0_2>()
