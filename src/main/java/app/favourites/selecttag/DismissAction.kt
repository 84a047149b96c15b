package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect as c

private object DismissAction {
    /**
     * Only emits Dismiss; state, including any failure status, stays as it was.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) {
        collector.c(Effect.Dismiss)
    }
}
