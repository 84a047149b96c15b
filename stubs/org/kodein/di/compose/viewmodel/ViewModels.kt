// Stands in for the view model helpers of Kodein's compose helpers
// (org.kodein.di:kodein-di-framework-compose), which the registry serves without JVM or Android classes.
package org.kodein.di.compose.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.kodein.di.DirectDI
import org.kodein.di.compose.localDI
import org.kodein.di.direct
import org.kodein.type.erased
import org.kodein.type.generic

/**
 * Creates each view model class from its binding in [directDI], under [tag].
 */
class DIViewModelFactory(private val directDI: DirectDI, private val tag: Any?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = directDI.Instance(erased(modelClass), tag)
}

/**
 * The view model bound to [VM] in the composition's container, kept in the enclosing
 * ViewModelStoreOwner's store so that it outlives recompositions.
 */
@Composable
inline fun <reified VM : ViewModel> rememberViewModel(): Lazy<VM> {
    val di = localDI()
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in the composition" }
    return remember(di, owner) {
        ViewModelLazy(VM::class, { owner.viewModelStore }, { DIViewModelFactory(di.direct, null) })
    }
}

/**
 * The view model that the factory binding of [VM] builds from [arg], kept in the enclosing
 * ViewModelStoreOwner's store; one per argument value.
 */
@Composable
inline fun <reified A : Any, reified VM : ViewModel> rememberViewModel(arg: A): Lazy<VM> {
    val di = localDI()
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in the composition" }
    return remember(di, owner, arg) {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.cast(di.direct.Instance(generic<A>(), generic<VM>(), null, arg))!!
        }
        lazy { ViewModelProvider(owner.viewModelStore, factory)["${VM::class.java.name}:$arg", VM::class.java] }
    }
}
