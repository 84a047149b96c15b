package app.stub

import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.erased

/**
 * Kodein key that pairs a full (possibly generic) type token with its raw class: it compares,
 * hashes and prints like the token it wraps, so it finds the bindings made with generic<T>().
 */
@Suppress("UNCHECKED_CAST")
class GenericJVMTypeTokenDelegate<T>(private val token: JVMTypeToken<*>, private val rawClass: Class<T>) :
    JVMTypeToken<T> by (token as JVMTypeToken<T>) {

    override fun getRaw(): TypeToken<T> = erased(rawClass)

    override fun equals(other: Any?): Boolean = token == other

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = token.toString()
}
