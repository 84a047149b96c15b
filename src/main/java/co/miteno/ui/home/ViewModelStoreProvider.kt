/*
 * Function object that gives ViewModelLazy the activity's ViewModelStore, so the view model lives
 * as long as that store.
 */
package co.miteno.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
