package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import s30.b_2
import s30.d

private object LoadStartAction {
    /**
     * Only isLoading changes; status and every other field are carried over unchanged.
     */
    suspend operator fun invoke(collector: b_2<State, Effect>) = collector.d {
        a().copy(
            isLoading = true,
        )
    }
}
