package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Builds a KeyboardActions handler, such as for onNext, bound to this focus manager.
 */
fun MoveFocusOnTouch(focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    // Move focus to the next field when the keyboard action fires.
    focusManager.moveFocus(FocusDirection.Next)
}
