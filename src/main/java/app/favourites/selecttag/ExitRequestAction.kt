package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect as c

private object ExitRequestAction {
    /**
     * Emits Dismiss straight away, with no check of isLoading or status.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) {
        collector.c(Effect.Dismiss)
    }
}
