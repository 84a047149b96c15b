package app.device

import kotlinx.coroutines.CoroutineDispatcher
import app.stub.TypeToken as TypeReference

/**
 * CompositeProvider builds its CoroutineDispatcher key from this superType.
 */
class CompositeSecondTypeToken : TypeReference<CoroutineDispatcher>()
