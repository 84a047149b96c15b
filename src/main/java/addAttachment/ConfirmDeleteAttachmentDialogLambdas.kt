/*
 * Supplies the three composable slot contents of the delete-attachment confirmation: the confirm
 * label, the dismiss label and the title. Each one is read once from its own holder object and
 * handed back unchanged by a getter.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ConfirmDeleteAttachmentDialogLambdas {
    /**
     * Uses a RowScope receiver, which fits the content slot of a button. getLambda2 returns its
     * companion in the same way.
     */
    private val lambda1: @Composable RowScope.() -> Unit = ConfirmDeleteTextButtonLambda1.instance

    private val lambda2: @Composable RowScope.() -> Unit = ConfirmDeleteTextButtonLambda2.instance

    private val lambda3: @Composable () -> Unit = ConfirmDeleteTitleLambda.instance

    fun getLambda1(): @Composable RowScope.() -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable RowScope.() -> Unit {
        return lambda2
    }

    fun getLambda3(): @Composable (() -> Unit) {
        return lambda3
    }
}
