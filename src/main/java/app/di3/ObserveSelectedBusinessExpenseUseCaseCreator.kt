/*
 * Provider creator: each lookup builds a new ObserveSelectedBusinessExpense.
 */
package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import welvaNex.usecase.ObserveSelectedBusinessExpense

/** Provider binding that builds an [ObserveSelectedBusinessExpense] from the container's instances. */
internal object ObserveSelectedBusinessExpenseUseCaseCreator : (NoArgBindingDI<*>) -> ObserveSelectedBusinessExpense {
    /**
     * The three arguments are resolved by their parameter types on every call, so the container
     * must bind each of those types.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveSelectedBusinessExpense =
        ObserveSelectedBusinessExpense(provider.instance(), provider.instance(), provider.instance())
}
