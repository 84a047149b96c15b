// Stand-in for Orbit MVI's (org.orbit-mvi:orbit-core) Container, which no registry here serves.
// Written from the app's callers: a state flow, a side-effect flow, and intents run on the
// container's coroutine scope.
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a screen's state and its one-off side effects.
 *
 * [stateFlow] always has the latest state; [sideEffectFlow] delivers each side effect once, to one
 * collector, keeping it until someone collects.
 */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>

    /** Runs [orbitIntent] on the container's scope. */
    fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job
}

/**
 * The one [Container]: intents are launched on [scope]; reductions are applied one at a time.
 * [onCreate] runs once, when the container is first used; [onStateChanged] sees each new state.
 */
internal class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    private val scope: CoroutineScope,
    private val onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
    private val onStateChanged: (STATE) -> Unit = {},
) : Container<STATE, SIDE_EFFECT> {

    private val state = MutableStateFlow(initialState)
    private val readOnlyState = state.asStateFlow()
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val sideEffectCollectors = MutableStateFlow(0)
    private val created = AtomicBoolean(onCreate == null)
    private val lock = Any()

    /** True while anyone collects the state or the side effects. */
    internal val subscribed: Flow<Boolean> =
        combine(state.subscriptionCount, sideEffectCollectors) { states, effects -> states + effects > 0 }
            .distinctUntilChanged()

    override val stateFlow: StateFlow<STATE>
        get() {
            ensureCreated()
            return readOnlyState
        }

    private val sideEffectCollection: Flow<SIDE_EFFECT> = flow {
        sideEffectCollectors.update { it + 1 }
        try {
            emitAll(sideEffects.receiveAsFlow())
        } finally {
            sideEffectCollectors.update { it - 1 }
        }
    }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() {
            ensureCreated()
            return sideEffectCollection
        }

    internal val currentState: STATE get() = state.value

    override fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        ensureCreated()
        return scope.launch { SimpleSyntax(this@RealContainer).orbitIntent() }
    }

    internal fun reduce(reducer: (STATE) -> STATE) {
        val newState = synchronized(lock) {
            reducer(state.value).also { state.value = it }
        }
        onStateChanged(newState)
    }

    internal suspend fun postSideEffect(sideEffect: SIDE_EFFECT) {
        sideEffects.send(sideEffect)
    }

    private fun ensureCreated() {
        val create = onCreate ?: return
        if (created.compareAndSet(false, true)) {
            scope.launch { SimpleSyntax(this@RealContainer).create() }
        }
    }
}
