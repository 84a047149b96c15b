/*
 * Sets isLoading to true and changes nothing else; status is kept, so an earlier Failure stays
 * until ErrorClearAction clears both fields.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private object LoadStartAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) = collector.d {
        state.copy(
            isLoading = true,
        )
    }
}
