/*
 * Shared callback that ignores every call.
 */
package ui.dialogs

/**
 * Can be passed wherever () -> Unit is expected.
 */
internal object ErrorDialogNoOpAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {}
}
