package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class EventSourceBase {
    /**
     * Rendezvous channel: each send suspends until a collector receives it.
     */
    private val events = kotlinx.coroutines.channels.Channel<ColorTokens>()

    protected fun getEvents() = events

    fun observeEvents(): Flow<ColorTokens> {
        return events.receiveAsFlow()
    }
}
