package app.zenlato

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import zenlato.ZenlaTo
import zenlato.ZenlaToModel
import ui.theme.AppTheme

/**
 * ViewHolder for [ZenlaTo] items in a RecyclerView.
 *
 * Uses a [ComposeView] to display the [ZenlaTo] composable,
 * allowing for a declarative UI within the RecyclerView's individual items.
 *
 * @property onItemClicked A lambda function invoked when the main item is clicked.
 * @property onExpandCollapseClicked A lambda function invoked when the expand/collapse
 *   button is clicked. It receives a boolean state.
 * @property composeView The [ComposeView] instance used to render the Composable UI.
 * @constructor Creates a ZenlaToViewHolder.
 *
 * @see ZenlaTo
 * @see ZenlaToModel
 */
class ZenlaToViewHolder(
    private val onItemClicked: () -> Unit,
    private val onExpandCollapseClicked: (Boolean) -> Unit,
    val composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {

    /**
     * This keeps each item's composition alive across detach from the window, so items scrolled
     * off and back keep their state until the lifecycle ends.
     */
    init {
        // Sets the strategy for disposing of the ComposeView's composition.
        // The composition is disposed when the view tree's lifecycle is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    /**
     * Binds data to the ViewHolder and sets the content of the [ComposeView].
     *
     * It wraps the [ZenlaTo] composable within
     * an [AppTheme] to apply theme-related styling.
     *
     * @param zenlaToModel The [ZenlaToModel] instance containing the data
     *   to be displayed by the [ZenlaTo].
     */
    fun bind(zenlaToModel: ZenlaToModel) {
        // Each bind replaces the previous content, so a recycled holder never shows the model it
        // was last bound to.
        composeView.setContent {
            // The theme is applied inside every item so the widget is styled even though each
            // ComposeView hosts its own composition.
            AppTheme {
                ZenlaTo(
                    zenlaToModel = zenlaToModel,
                    onClick = onItemClicked,
                    onExpandedChange = onExpandCollapseClicked
                )
            }
        }
    }
}
