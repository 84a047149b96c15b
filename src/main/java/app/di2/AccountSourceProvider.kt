/*
 * Binding function that creates a new ReceiptEntityExtraction on every call and reads nothing from
 * the container; INSTANCE is the shared, field-less function object.
 */
package app.di2

import app.text.ReceiptEntityExtraction
import org.kodein.di.bindings.NoArgBindingDI

class AccountSourceProvider private constructor() : Function1<NoArgBindingDI<out Any>, ReceiptEntityExtraction> {
    override fun invoke(di: NoArgBindingDI<out Any>): ReceiptEntityExtraction {
        return ReceiptEntityExtraction()
    }

    companion object {
        val INSTANCE: AccountSourceProvider = AccountSourceProvider()
    }
}
