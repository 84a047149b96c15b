package app.stub

import java.lang.reflect.Type
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Turns a type read by reflection (a token's [TypeToken.a]) into its Kodein type token.
 */
object r_2 {
    fun f(type: Type): JVMTypeToken<*> = typeToken(type)
}
