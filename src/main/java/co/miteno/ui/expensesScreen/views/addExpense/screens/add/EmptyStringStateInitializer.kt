/*
 * Each invocation supplies a new Compose mutable state holding an empty string.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringStateInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
