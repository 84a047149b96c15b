/*
 * Passes its value to the first consume call only; afterwards it holds null.
 */
package app.format

class ConsumableHolder<T : Any>(private var content: T?) {
    fun consume(block: (T) -> Unit) {
        content?.let(block)
        content = null
    }
}
