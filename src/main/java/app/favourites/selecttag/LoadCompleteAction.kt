/*
 * Only posts Effect.Dismiss; unlike LoadCameraAction it does not reduce state, so isLoading stays
 * as LoadStartAction may have set it.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

private object LoadCompleteAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) {
        collector.postSideEffect(Effect.Dismiss)
    }
}
