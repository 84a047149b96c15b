/*
 * Posts Effect.Dismiss, as DismissAction does, without reducing state, so isLoading and status
 * keep whatever values they held beforehand.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

private object ExitRequestAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) {
        collector.postSideEffect(Effect.Dismiss)
    }
}
