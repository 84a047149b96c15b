package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

private object ErrorClearAction {
    /**
     * Resets both fields that the failure and loading actions set.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) = collector.d {
        state.copy(
            status = null,
            isLoading = false,
        )
    }
}
