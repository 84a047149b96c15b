/*
 * Declares a Compose delegatable node that takes Android key-down and key-up events, each answered
 * with a Boolean.
 */
package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyInputListener : DelegatableNode {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
