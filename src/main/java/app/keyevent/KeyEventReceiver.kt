package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode as j_2

interface KeyEventReceiver: j_2 {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
