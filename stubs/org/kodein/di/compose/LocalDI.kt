// Stands in for localDI() of Kodein's compose helpers (org.kodein.di:kodein-di-framework-compose),
// which the registry serves without JVM or Android classes.
package org.kodein.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.DI
import org.kodein.di.android.closestDI

/**
 * The container closest to the composition's context: the Activity's when it is DIAware, else the
 * Application's.
 */
@Composable
fun localDI(): DI {
    val context = LocalContext.current
    return remember(context) {
        val di by closestDI { context }
        di
    }
}
