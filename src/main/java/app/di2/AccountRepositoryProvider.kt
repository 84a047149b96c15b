package app.di2

import app.text.ReceiptDataParser
import app.text.ReceiptEntityExtraction
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.o_2
import org.kodein.type.typeToken

/** Singleton binding that builds a [ReceiptDataParser] from the container's instances. */
class AccountRepositoryProvider private constructor() : Function1<NoArgBindingDI<out Any>, ReceiptDataParser> {
    /**
     * Each call builds a new parser around the resolved ReceiptEntityExtraction.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): ReceiptDataParser {
        // AccountSourceProvider constructs this type with no arguments.
        val source = di.directDI.Instance(d_2(typeToken(AccountRepositoryProvider.AccountSourceTypeToken().superType), ReceiptEntityExtraction::class.java), null) as ReceiptEntityExtraction
        return ReceiptDataParser(source)
    }

    companion object {
        /**
         * Private constructor, so this is the only instance.
         */
        val INSTANCE: AccountRepositoryProvider = AccountRepositoryProvider()
    }

    class AccountSourceTypeToken : o_2<ReceiptEntityExtraction>()
}
