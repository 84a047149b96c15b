// Stands in for rememberViewModel() of Kodein's compose helpers (org.kodein.di:kodein-di-framework-compose),
// which the registry serves without JVM or Android classes.
package org.kodein.di.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/**
 * The view model bound to [VM] in the composition's container, kept in the enclosing
 * ViewModelStoreOwner's store.
 */
@Composable
inline fun <reified VM : ViewModel> rememberViewModel(): Lazy<VM> =
    org.kodein.di.compose.viewmodel.rememberViewModel<VM>()
