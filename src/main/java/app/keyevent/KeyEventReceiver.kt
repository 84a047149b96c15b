/*
 * Declares a Compose delegatable node that receives Android key-down and key-up events, each
 * returning a Boolean.
 */
package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventReceiver: DelegatableNode {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
