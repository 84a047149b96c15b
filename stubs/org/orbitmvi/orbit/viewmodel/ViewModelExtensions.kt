// Stand-in for Orbit MVI's orbit-viewmodel (org.orbit-mvi:orbit-viewmodel) container builders,
// which no registry here serves.
package org.orbitmvi.orbit.viewmodel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import java.io.Serializable

private const val SAVED_STATE_KEY = "state"

/**
 * A [Container] living in the ViewModel's scope, starting from [initialState]. With a
 * [savedStateHandle], the state is kept there (when it is Parcelable or Serializable) and restored
 * from it. [onCreate] runs once, when the container is first used.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    savedStateHandle: SavedStateHandle? = null,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> {
    val restored = savedStateHandle?.get<STATE>(SAVED_STATE_KEY)
    return RealContainer(
        initialState = restored ?: initialState,
        scope = viewModelScope,
        onCreate = onCreate,
        onStateChanged = { state ->
            if (savedStateHandle != null && (state is Parcelable || state is Serializable)) {
                savedStateHandle[SAVED_STATE_KEY] = state
            }
        },
    )
}
