package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * Builds a KeyboardActions handler, such as for onDone, bound to this focus manager.
 */
fun ClearFocusOnTouch(focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    // Clear focus when the keyboard action fires.
    focusManager.clearFocus()
}
