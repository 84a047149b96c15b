package addexpense.composables

import androidx.compose.runtime.Composable

/**
 * Cached empty composable lambdas for Section.
 */
internal object SectionComposables {

    /**
     * Emits nothing: a shared no-op for slots that require content.
     */
    val sectionLambda1: @Composable () -> Unit = { }

    val sectionLambda2: @Composable () -> Unit = { }
}
