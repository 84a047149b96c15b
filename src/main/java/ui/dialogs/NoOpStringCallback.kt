/*
 * Gives a do-nothing String callback usable as a function-reference default.
 */
package ui.dialogs

internal object NoOpStringCallback {
    fun ignore(it: String) = Unit
}
