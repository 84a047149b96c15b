package di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.android.closestDI
import org.kodein.di.DI

/**
 * Remembers a DI container for use inside a Composable.
 * Requires `LocalContext` to be provided by an enclosing composition.
 */
@Composable
fun rememberDI(): DI {
    val context = LocalContext.current
    // The container is built from the current context.
    val di by closestDI { context }
    // remember keeps the first instance across recompositions.
    return remember { di }
}

@Composable
fun rememberDefaultDI(): DI {
    return rememberDI()
}
