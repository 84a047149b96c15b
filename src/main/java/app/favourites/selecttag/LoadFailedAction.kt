/*
 * Stores a fixed-message Failure status; isLoading is left unchanged, so a true value from
 * LoadStartAction remains until ErrorClearAction or another reducer resets it.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import status.Status

private object LoadFailedAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) = collector.reduce {
        state.copy(
            status = Status.Failure("Loading failed!")
        )
    }
}
