/*
 * Builds a ReceiptDataParser by resolving the container's untagged ReceiptEntityExtraction binding
 * and passing it to the parser's constructor. The shared INSTANCE is the function object to
 * register, and the nested token supplies the generic type for the lookup.
 */
package app.di2

import app.text.ReceiptDataParser
import app.text.ReceiptEntityExtraction
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

/** Singleton binding that builds a [ReceiptDataParser] from the container's instances. */
class AccountRepositoryProvider private constructor() : Function1<NoArgBindingDI<out Any>, ReceiptDataParser> {
    override fun invoke(di: NoArgBindingDI<out Any>): ReceiptDataParser {
        // The null tag selects the untagged binding, and the cast throws if the container hands
        // back something that is not a ReceiptEntityExtraction.
        val source = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(AccountRepositoryProvider.AccountSourceTypeToken().superType), ReceiptEntityExtraction::class.java), null) as ReceiptEntityExtraction
        return ReceiptDataParser(source)
    }

    companion object {
        val INSTANCE: AccountRepositoryProvider = AccountRepositoryProvider()
    }

    class AccountSourceTypeToken : TypeToken<ReceiptEntityExtraction>()
}
