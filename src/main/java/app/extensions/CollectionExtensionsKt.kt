/*
 * Returns the collection without the first occurrence of element when condition is true, otherwise
 * the same collection.
 */
package app.extensions

fun <T> Collection<T>.convertIf(condition: Boolean, element: T): Collection<T> =
    if (condition) minusElement(element) else this
