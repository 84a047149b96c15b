package app.stub

import org.kodein.type.JVMTypeToken

/** The Kodein type token of a JVM type, as the providers cast [r_2.f]'s result to it. */
typealias i_2<T> = JVMTypeToken<T>
