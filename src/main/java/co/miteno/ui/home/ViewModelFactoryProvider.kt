/*
 * Function object that builds a new ViewModelFactory on each call. It uses the one activity as
 * both the saved-state source and the DI owner.
 */
package co.miteno.ui.home

import androidx.activity.ComponentActivity

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
    private val tag: Any?
) : () -> ViewModelFactory {

    override fun invoke(): ViewModelFactory {
        return ViewModelFactory(
            activity = activity,
            owner = activity,
            tag = tag
        )
    }
}
