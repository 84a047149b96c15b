/*
 * Wraps a SavedStateRegistry for an owner. Attaching wires the registry to the owner's lifecycle,
 * restoring feeds it a saved Bundle before the owner starts, and saving writes its state into a
 * Bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController private constructor(private val owner: SavedStateOwner) {

    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    private var isRestored: Boolean = false

    /**
     * Only legal while the lifecycle is INITIALIZED. It adds a Recreator observer, attaches the
     * registry and sets the flag, so a later restore skips attaching again.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            error("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        isRestored = true
    }

    /**
     * Attaches first if needed, then refuses to restore once the owner is STARTED or later.
     */
    fun performRestore(savedState: Bundle?) {
        if (!isRestored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            error("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
