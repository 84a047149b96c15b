/*
 * Creates a new Compose mutable text state that starts empty. Each call returns a separate holder.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultTextStateFactory : () -> MutableState<String> {

    override fun invoke() = mutableStateOf("")
}
