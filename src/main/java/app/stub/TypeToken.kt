package app.stub

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.kodein.type.typeToken as kodeinTypeToken

/**
 * Captures a type argument, generics included, for Kodein lookups: each token is a subclass that
 * fixes T in its superclass, where erasure cannot remove it.
 */
abstract class TypeToken<T> {
    /** The type argument, read from the subclass's generic superclass. */
    val superType: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    /** The Kodein key for [superType]. */
    @Suppress("UNCHECKED_CAST")
    val typeToken: org.kodein.type.TypeToken<T>
        get() = kodeinTypeToken(superType) as org.kodein.type.TypeToken<T>
}
