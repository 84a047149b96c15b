package app.items

/**
 * An entry of the list that a [app.listeners2.ListenerHolder] hands to its listeners on each change.
 */
interface Item
