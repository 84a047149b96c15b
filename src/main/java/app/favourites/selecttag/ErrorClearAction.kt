/*
 * Resets the error state in one reducer step: it clears status and isLoading together, so the
 * screen drops both the failure and any spinner.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private object ErrorClearAction {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) = collector.d {
        state.copy(
            status = null,
            isLoading = false,
        )
    }
}
