package di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import org.kodein.di.DI

/**
 * CompositionLocal for passing DI container through compose tree
 */
private val LocalDI = compositionLocalOf<DI?> { null }

/**
 * Get DI from local composition or create default
 */
@Composable
fun currentDI(): DI {
    // The local defaults to null, so without a provider this falls back to rememberDefaultDI.
    return LocalDI.current ?: rememberDefaultDI()
}
