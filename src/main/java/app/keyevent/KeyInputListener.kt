package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode as j_2

/**
 * Both methods match KeyEventReceiver's, so one override can implement both interfaces.
 */
interface KeyInputListener : j_2 {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
