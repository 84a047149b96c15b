/*
 * Saved-state ViewModel factory that gets a HomeScreenViewModel from the owner's Kodein DI. It
 * passes the SavedStateHandle to a factory binding, selected by tag.
 */
package co.miteno.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import homescreen.HomeScreenViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.factory

class ViewModelFactory(
    activity: ComponentActivity,
    private val owner: ComponentActivity,
    private val tag: Any?
) : AbstractSavedStateViewModelFactory(activity, null) {

    /**
     * The key and modelClass arguments are not used. The result is always a HomeScreenViewModel,
     * cast to T without a check. The owner must implement DIAware, or the cast to DIAware throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return (owner as DIAware).direct.factory<SavedStateHandle, HomeScreenViewModel>(
            tag = tag,
        ).invoke(handle) as T
    }
}
