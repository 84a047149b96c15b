/*
 * Wraps a protected rendezvous Channel as a Flow, so each sent event reaches only one collector.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class EventSourceBase<T> {
    protected val events = kotlinx.coroutines.channels.Channel<T>()

    val eventFlow: Flow<T>
        get() = events.receiveAsFlow()
}
