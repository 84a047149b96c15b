/*
 * Posts the Dismiss side effect through the Orbit collector and reduces nothing, leaving isLoading
 * and status exactly as they were.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

private object DismissAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) {
        collector.postSideEffect(Effect.Dismiss)
    }
}
