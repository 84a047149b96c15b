/*
 * Builds a LoadSavedExpense from the container's untagged ExpenseRepository and
 * PendingExpenseSource bindings, resolved in that order each time invoke runs. The two nested
 * tokens give those lookups their generic types, and INSTANCE is the single shared function
 * object.
 */
package app.di2

import app.expense.ExpenseRepository
import app.receipt.PendingExpenseSource
import expenses.usecase.LoadSavedExpense
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

/** Provider binding that builds a [LoadSavedExpense] from the container's instances. */
class NetworkComponentsProvider private constructor() : Function1<NoArgBindingDI<out Any>, LoadSavedExpense> {
    override fun invoke(di: NoArgBindingDI<out Any>): LoadSavedExpense {
        // The repository lookup comes first, so a missing ExpenseRepository binding fails before
        // the pending-expense source is ever requested.
        val expenseRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(NetworkComponentsProvider.HttpConfigTypeToken().superType), ExpenseRepository::class.java), null) as ExpenseRepository
        val pendingExpenseSource = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(NetworkComponentsProvider.SessionStoreTypeTokenD().superType), PendingExpenseSource::class.java), null) as PendingExpenseSource
        return LoadSavedExpense(expenseRepository, pendingExpenseSource)
    }

    companion object {
        val INSTANCE: NetworkComponentsProvider = NetworkComponentsProvider()
    }

    class SessionStoreTypeTokenD : TypeToken<PendingExpenseSource>()

    class HttpConfigTypeToken : TypeToken<ExpenseRepository>()
}
