/*
 * Keeps listeners in a set, so adding the same one twice registers it once.
 */
package app.listeners2

abstract class AbstractListenerHolder : ListenerHolder {

    private val listeners = mutableSetOf<ListenerHolder.Listener>()

    override fun removeListener(
        listener: ListenerHolder.Listener
    ) {
        listeners.remove(listener)
    }

    override fun addListener(
        listener: ListenerHolder.Listener
    ) {
        listeners.add(listener)
    }

    /**
     * Returns a copy, so a listener can unregister itself while a subclass iterates over the
     * result.
     */
    protected fun getListeners() = listeners.toSet()
}
