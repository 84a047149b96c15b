package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import b1.f3_2
import b1.m1_2

/**
 * Stateless. Every call repeats f3_2.j with an empty string.
 */
internal object EmptyTextStateFactory : () -> m1_2<String> {
    override fun invoke(): m1_2<String> = f3_2.j("")
}
