/*
 * Empty click handlers that serve as the buttons' default onClick.
 */
package ui.dialogs

object NoOpTextAction: () -> Unit {
  override fun invoke() {}
}

object NoOpAction: () -> Unit {
  override fun invoke() {}
}
