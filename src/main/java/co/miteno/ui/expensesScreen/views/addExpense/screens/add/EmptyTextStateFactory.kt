package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as m1_2

/**
 * Stateless. Every call makes a new mutableStateOf with an empty string.
 */
internal object EmptyTextStateFactory : () -> m1_2<String> {
    override fun invoke(): m1_2<String> = mutableStateOf("")
}
