package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import s30.b_2
import s30.d

private object ErrorClearAction {
    /**
     * Resets both fields that the failure and loading actions set.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) = collector.d {
        a().copy(
            status = null,
            isLoading = false,
        )
    }
}
