/*
 * A contract for adding and removing listeners that receive an updated list of Items.
 */
package app.listeners2

import app.items.Item

interface ListenerHolder {

    interface Listener {

        fun onItemsChanged(items: List<Item>)
    }

    fun removeListener(listener: Listener)

    fun addListener(listener: Listener)

    fun clearListeners()
}
