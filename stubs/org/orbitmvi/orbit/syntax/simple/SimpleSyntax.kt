// Stand-in for Orbit MVI's (org.orbit-mvi:orbit-core) simple syntax: SimpleSyntax, SimpleContext,
// intent, reduce, postSideEffect and repeatOnSubscription, written from the app's callers.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.RealContainer

/** The receiver of an intent's body: reads the [state], reduces it and posts side effects. */
class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any> internal constructor(
    internal val container: RealContainer<STATE, SIDE_EFFECT>,
) {
    /** The container's state at the time of reading. */
    val state: STATE get() = container.currentState
}

/** The receiver of a reducer: the [state] being reduced. */
class SimpleContext<STATE : Any> internal constructor(val state: STATE)

/**
 * Runs [transformer] on the host's container scope. [registerIdling] is accepted for the callers
 * that pass it (it only matters to UI-test idling resources, which this stand-in has none of).
 */
@Suppress("UNUSED_PARAMETER")
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
) {
    container.orbit(transformer)
}

/** Replaces the state by what [reducer] makes of it; reductions run one at a time. */
@Suppress("RedundantSuspendModifier")
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(
    reducer: SimpleContext<STATE>.() -> STATE,
) {
    container.reduce { SimpleContext(it).reducer() }
}

/** Sends [sideEffect] to the side-effect flow; it waits there until collected. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(
    sideEffect: SIDE_EFFECT,
) {
    container.postSideEffect(sideEffect)
}

/**
 * Runs [block] while anyone collects the container's state or side effects, cancels it when the
 * last collector goes, and runs it again on the next subscription. Never returns by itself.
 */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.repeatOnSubscription(
    block: suspend CoroutineScope.() -> Unit,
) {
    container.subscribed.collectLatest { subscribed ->
        if (subscribed) coroutineScope(block)
    }
}
