package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import s30.b_2
import s30.d
import status.Status

private object LocationFailedAction {
    /**
     * Same as LoadFailedAction except the message; isLoading is left unchanged.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) = collector.d {
        a().copy(
            status = Status.Failure("Loading location failed!")
        )
    }
}
