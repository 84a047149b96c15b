package co.miteno.commonUi

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.factory

/**
 * The activity's view model of type [VM], built once per view-model store by the DI factory that
 * takes the store's [SavedStateHandle] (bindFactory<SavedStateHandle, VM>), so the view model
 * survives configuration changes and gets back its saved state after process death.
 */
inline fun <reified VM : ViewModel, A> A.viewModelWithSavedStateHandle(): Lazy<VM>
    where A : ComponentActivity, A : DIAware =
    ViewModelLazy(VM::class, { viewModelStore }, {
        object : AbstractSavedStateViewModelFactory(this, intent?.extras) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                direct.factory<SavedStateHandle, VM>()(handle) as T
        }
    })
