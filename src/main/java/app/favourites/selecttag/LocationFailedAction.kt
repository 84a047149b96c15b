/*
 * Stores a Failure status whose message names the location load, distinct from LoadFailedAction's;
 * like it, the reducer leaves isLoading unchanged and posts no effect.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import status.Status

private object LocationFailedAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) = collector.reduce {
        state.copy(
            status = Status.Failure("Loading location failed!")
        )
    }
}
