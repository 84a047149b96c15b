package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

/**
 * Stateless. Every call makes a new mutableStateOf with an empty string.
 */
internal object EmptyTextStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
